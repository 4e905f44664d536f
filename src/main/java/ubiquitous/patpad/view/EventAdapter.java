/*
 * Binds Event items to event_item rows and gives both click callbacks to every row's binding. The
 * first setEventList call inserts the whole list in one notification. Later calls compute a
 * DiffUtil diff against the current list, matching rows by id and comparing id, name, description
 * and category id for content changes. They then swap in the new list and dispatch only the
 * inserts, removals, moves and changes that the diff found.
 */
package ubiquitous.patpad.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ubiquitous.patpad.R;
import ubiquitous.patpad.databinding.EventItemBinding;
import ubiquitous.patpad.model.Event;

/**
 * RecyclerView adapter for events. The list stays null until setEventList is first called.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {

    /**
     * May be null; the binding receives it as it is.
     */
    @Nullable
    private final EventClickCallback mEventClickCallback;
    private final EventClickCallback mEventOptionsClickCallback;
    private List<? extends Event> mEventList;
    Context context;

    public EventAdapter(@Nullable EventClickCallback clickCallback, EventClickCallback optionsClickCallback) {
        mEventClickCallback = clickCallback;
        mEventOptionsClickCallback = optionsClickCallback;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EventItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.event_item, parent, false);
        binding.setCallback(mEventClickCallback);
        binding.setOptionsCallback(mEventOptionsClickCallback);

        context = parent.getContext();

        return new EventViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        // getItemCount returns 0 while the list is null, so RecyclerView asks for a position only
        // after setEventList has run.
        holder.binding.setEvent(mEventList.get(position));
        // Applies the event at once so that a recycled row never shows the previous item's data
        // for a frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mEventList == null ? 0 : mEventList.size();
    }

    public void setEventList(final List<? extends Event> eventList) {
        if (mEventList == null) {
            mEventList = eventList;
            // Example: a first list of 5 events is announced as 5 items inserted starting at
            // position 0.
            notifyItemRangeInserted(0, eventList.size());
        } else {
            // calculateDiff runs synchronously on the calling thread.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mEventList.size();
                }

                @Override
                public int getNewListSize() {
                    return eventList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    Event old = mEventList.get(oldItemPosition);
                    Event item = eventList.get(newItemPosition);
                    // Identity comes from the id alone, so an event whose fields change keeps its
                    // row and is animated as a change rather than as a remove and an insert.
                    return old.getId() == item.getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    Event old = mEventList.get(oldItemPosition);
                    Event item = eventList.get(newItemPosition);

                    return old.getId() == item.getId() && old.getName() == item.getName()
                            && old.getDescription() == item.getDescription()
                            && old.getCategoryId() == item.getCategoryId();
                }
            });
            // The new list must be in place before dispatchUpdatesTo, because the notifications
            // trigger rebinding, which reads mEventList.
            mEventList = eventList;
            result.dispatchUpdatesTo(this);
        }
    }

    /**
     * Keeps the row binding so that onBindViewHolder can set the event without looking up views.
     */
    static class EventViewHolder extends RecyclerView.ViewHolder {
        final EventItemBinding binding;

        EventViewHolder(EventItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
