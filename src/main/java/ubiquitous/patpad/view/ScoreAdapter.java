/*
 * RecyclerView adapter that shows Score items through data-bound score_item rows. The first list
 * it is given is announced as one inserted range. Later lists are compared with the current one by
 * DiffUtil, and only the differences are dispatched. Each row's binding gets the shared click
 * callback when the row is created and its Score when the row is bound.
 */
package ubiquitous.patpad.view;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ubiquitous.patpad.R;
import ubiquitous.patpad.databinding.ScoreItemBinding;
import ubiquitous.patpad.model.Score;

public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder>{

    @Nullable
    private final ScoreClickCallback mScoreClickCallback;
    private List<? extends Score> mScoreList;

    public ScoreAdapter(@Nullable ScoreClickCallback callback){
        mScoreClickCallback = callback;
    }

    public void setScoreList(final List<? extends Score> scores){
        // Before any list has been set the adapter reports zero items, so the whole new list is
        // one insertion at positions 0 to size-1.
        if(mScoreList == null){
            mScoreList = scores;
            notifyItemRangeInserted(0, scores.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback()
            {
                @Override
                public int getOldListSize()
                {
                    return mScoreList.size();
                }

                @Override
                public int getNewListSize()
                {
                    return scores.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
                {
                    Score old = mScoreList.get(oldItemPosition);
                    Score newScore = scores.get(newItemPosition);
                    // Two items are the same entity when their ids match; for example, a score
                    // whose result changed keeps its row and is only rebound.
                    return old.getId() == newScore.getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
                {
                    Score old = mScoreList.get(oldItemPosition);
                    Score newScore = scores.get(newItemPosition);
                    return old.getId() == newScore.getId()
                           && old.getResult() == newScore.getResult()
                           && old.getEventId() == newScore.getEventId()
                           && old.getParticipantId() == newScore.getParticipantId();
                }
            });
            // The list is swapped after the diff is computed, since the callbacks above read the
            // old list through mScoreList. It is swapped before dispatch, since the notifications
            // lead to onBindViewHolder reading the new list.
            mScoreList = scores;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ScoreItemBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.score_item, parent, false);
        binding.setCallback(mScoreClickCallback);
        return new ScoreViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ScoreViewHolder holder, int position)
    {
        holder.binding.setScore(mScoreList.get(position));
        // Applies the new Score to the views now rather than on the next frame, so the row is
        // measured with current data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount()
    {
        return mScoreList == null ? 0 : mScoreList.size();
    }

    static class ScoreViewHolder extends RecyclerView.ViewHolder{

        final ScoreItemBinding binding;

        ScoreViewHolder(ScoreItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
