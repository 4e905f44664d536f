/*
 * Holds direct references to the views of the fragment_category_list layout and one isLoading
 * variable. Instances are made through the static inflate and bind methods, and all of them end in
 * the constructor. The constructor maps the inflated tree into an array, keeps the toolbar and the
 * recycler view, and marks everything dirty so that a first binding pass is scheduled. No view in
 * this layout takes a bound value, so executeBindings only clears the dirty flags that were left
 * by the initial all-ones value and by invalidateAll.
 */
package ubiquitous.patpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ubiquitous.patpad.R;

public class FragmentCategoryListBinding extends ViewDataBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the toolbar and the recycler view take slots 1 and 2, and the array has 3 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.categories_recycler_view, 2);
    }
    // views
    @NonNull
    public final RecyclerView categoriesRecyclerView;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private boolean mIsLoading;

    // Get & Set methods for variables
    public void setIsLoading(boolean IsLoading) {
        // Only stores the value for getIsLoading. No dirty bit is set and no rebind is requested,
        // and executeBindings never reads the value.
        this.mIsLoading = IsLoading;
    }
    public boolean getIsLoading() {
        return this.mIsLoading;
    }
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/

    private long mDirtyFlags = -1L;

    public FragmentCategoryListBinding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // The third argument is 0 because no observable field is watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Slot 0 holds the root, and slots 1 and 2 hold the views found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.categoriesRecyclerView = (RecyclerView) bindings[2];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root's layout tag that bind checks, so calling bind again on this same root
        // throws.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        
        // Attaches this binding to the root view so that it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag in the mapping. It is assigned rather than ORed
                // in, so after this call only that bit is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction onward, since the flags start at -1 with all bits
            // set, until executeBindings sets them to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the isLoading variable id. Any other id, for example 5, returns false, and a null
        // value for id 6 throws when the cast unboxes it.
        if (6 == variableId) {
            setIsLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }







    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the same lock that invalidateAll uses, so
        // hasPendingBindings reports false after this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied; bind then checks the
        // root's tag.
        return bind(inflater.inflate(ubiquitous.patpad.R.layout.fragment_category_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class for the layout, and the cast expects it to be
        // this class.
        return (FragmentCategoryListBinding)DataBindingUtil.inflate(inflater, ubiquitous.patpad.R.layout.fragment_category_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCategoryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks an unbound fragment_category_list root. Any other tag, including null,
        // throws.
        if (!"layout/fragment_category_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCategoryListBinding(bindingComponent, view);
    }
}
