/*
 * Binds the category detail screen's layout to an object that exposes its toolbar, people card,
 * two images and star button as fields. A static inflate or bind call inflates or checks the
 * layout, then runs the constructor, which finds the views by index and calls invalidateAll to
 * schedule a first binding pass. Callers hand in a category, callback and participant through the
 * typed setters or through setVariable by numeric id. After construction, the dirty-flag long is
 * read and written only under the object's lock, by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package ubiquitous.patpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ubiquitous.patpad.R;
import ubiquitous.patpad.model.Category;
import ubiquitous.patpad.model.Participant;
import ubiquitous.patpad.view.CategoryClickCallback;

public class CategoryDetailActivityBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included sub-layouts to resolve, so no include table is passed to
        // mapBindings.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for
        // the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ubiquitous.patpad.R.id.toolbar, 1);
        sViewsWithIds.put(ubiquitous.patpad.R.id.people_card, 2);
        sViewsWithIds.put(ubiquitous.patpad.R.id.image_user, 3);
        sViewsWithIds.put(ubiquitous.patpad.R.id.image_phone, 4);
        sViewsWithIds.put(ubiquitous.patpad.R.id.fab_star, 5);
    }
    // views
    @NonNull
    public final android.support.design.widget.FloatingActionButton fabStar;
    @NonNull
    public final android.widget.ImageView imagePhone;
    @NonNull
    public final android.widget.ImageView imageUser;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.CardView peopleCard;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private Category mCategory;
    @Nullable
    private CategoryClickCallback mCallback;
    @Nullable
    private Participant mParticipant;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the single
     * full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1L;

    public CategoryDetailActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are six slots: the root CoordinatorLayout at 0 and the five ids registered above
        // at 1 to 5. Each cast below must match that view's type, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fabStar = (android.support.design.widget.FloatingActionButton) bindings[5];
        this.imagePhone = (android.widget.ImageView) bindings[4];
        this.imageUser = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root was located through its layout tag; clearing the tag leaves the view without it
        // once the lookup is done.
        this.mboundView0.setTag(null);
        this.peopleCard = (android.support.v7.widget.CardView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // Links the root view back to this binding so the library can later find the binding from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier pending bits collapse into the one
                // full-rebind bit 0x8 before requestRebind schedules executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the 0x8 set at construction, until
            // executeBindings clears the long.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super constructor was given a count of 0), so no
        // field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for ids 2, 1 and 8. Any other id changes nothing and returns false, so
        // the caller can tell the variable does not belong to this layout. A value of the wrong
        // type throws ClassCastException.
        boolean variableSet = true;
            if (2 == variableId) {
                setCategory((Category) variable);
            }
            else if (1 == variableId) {
                setCallback((CategoryClickCallback) variable);
            }
            else if (8 == variableId) {
                setParticipant((Participant) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setCategory(@Nullable Category Category) {
        this.mCategory = Category;
    }
    @Nullable
    public Category getCategory() {
        return mCategory;
    }

    public void setCallback(@Nullable CategoryClickCallback Callback) {
        this.mCallback = Callback;
    }
    @Nullable
    public CategoryClickCallback getCallback() {
        return mCallback;
    }

    public void setParticipant(@Nullable Participant Participant) {
        this.mParticipant = Participant;
    }
    @Nullable
    public Participant getParticipant() {
        return mParticipant;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step, so a bit set after the snapshot
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CategoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if DataBindingUtil maps R.layout.category_detail_activity to this
        // class.
        return (CategoryDetailActivityBinding) DataBindingUtil.inflate(inflater, R.layout.category_detail_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CategoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.category_detail_activity, null, false), bindingComponent);
    }

    @NonNull
    public static CategoryDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout fails with a
        // RuntimeException that shows the tag it found, or null if it has none.
        if (!"layout/category_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryDetailActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): callback
        flag 2 (0x4L): participant
        flag 3 (0x8L): null
    flag mapping end*/
}
