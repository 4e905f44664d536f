/*
 * Shows categories in a RecyclerView, one data-bound category_item row each. Both click callbacks
 * go into each row binding once, when the row is created, and each bind only swaps the category it
 * shows. setCategoryList replaces the backing list and tells the RecyclerView which rows changed,
 * using DiffUtil on every call after the first.
 */
package ubiquitous.patpad.view;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;
import java.util.Objects;

import ubiquitous.patpad.R;
import ubiquitous.patpad.databinding.CategoryItemBinding;
import ubiquitous.patpad.model.Category;

/**
 * RecyclerView adapter for categories. The list stays null until setCategoryList is first called.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * May be null, and is handed to each row binding as is.
     */
    @Nullable
    private final CategoryClickCallback mCategoryClickCallback;
    private final CategoryClickCallback mCategoryOptionsClickCallback;
    private List<? extends Category> mCategoryList;

    public CategoryAdapter(@Nullable CategoryClickCallback clickCallback, CategoryClickCallback optionsClickCallback) {
        mCategoryClickCallback = clickCallback;
        mCategoryOptionsClickCallback = optionsClickCallback;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.category_item, parent, false);
        // The callbacks are the same for every row, so they are set once here and not on each
        // bind.
        binding.setCallback(mCategoryClickCallback);
        binding.setOptionsCallback(mCategoryOptionsClickCallback);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.binding.setCategory(mCategoryList.get(position));
        // Applies the new category now instead of on the next frame, so a recycled row never
        // measures or draws with its old data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mCategoryList == null ? 0 : mCategoryList.size();
    }

    /**
     * The first call inserts every row. Later calls diff the old list against the new one so only
     * changed rows update. categoryList must not be null.
     */
    public void setCategoryList(final List<? extends Category> categoryList) {
        if (mCategoryList == null) {
            mCategoryList = categoryList;
            notifyItemRangeInserted(0, categoryList.size());
        } else {
            // calculateDiff runs on the calling thread and walks both lists. With old ids [1, 2]
            // and new ids [2, 3], where 2's name changed, it dispatches a removal for 1, a change
            // for 2 and an insertion for 3.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mCategoryList.size();
                }

                @Override
                public int getNewListSize() {
                    return categoryList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return mCategoryList.get(oldItemPosition).getId() == categoryList.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    Category old = mCategoryList.get(oldItemPosition);
                    Category item = categoryList.get(newItemPosition);
                    // Only name and description are compared beyond the id, so a change in any
                    // other field does not rebind the row.
                    return old.getId() == item.getId() && Objects.equals(old.getName(), item.getName())
                            && Objects.equals(old.getDescription(), item.getDescription());
                }
            });
            // The new list must be in place before dispatchUpdatesTo notifies, so that item counts
            // and the binds that follow read the new items.
            mCategoryList = categoryList;
            result.dispatchUpdatesTo(this);
        }
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final CategoryItemBinding binding;

        CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
