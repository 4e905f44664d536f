/*
 * Binds the category fragment layout. It sets the collapsing toolbar's title from the name inside
 * the view model's observable category, and feeds the inverse of isLoading to a showHide adapter
 * on the RecyclerView. executeBindings registers a listener on that ObservableField in observable
 * slot 0. When the field changes, onFieldChange sets bit 0x1 and the next pass reads the name
 * again. Setters for the view model and isLoading each set their own bit and request a rebind, and
 * each output is updated only when one of its input bits is dirty.
 */
package ubiquitous.patpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ubiquitous.patpad.R;

public class FragmentCategoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 5 are the unbound views with ids. Slots 1 and 2 are the bound toolbar layout
        // and the RecyclerView, which mapBindings finds without this table.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.event_list_wrapper, 4);
        sViewsWithIds.put(R.id.fab_star, 5);
    }

    public final FrameLayout eventListWrapper;

    public final RecyclerView eventRecyclerView;

    public final FloatingActionButton fabStar;

    /**
     * The bits are 0x1 when the category field changed, 0x2 for isLoading, 0x4 for the view model
     * and 0x8 for a full invalidation.
     */
    private long mDirtyFlags = -1;
    private boolean mIsLoading;
    private ubiquitous.patpad.viewmodel.CategoryViewModel mCategoryViewModel;

    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private final android.support.design.widget.CollapsingToolbarLayout mboundView1;

    public final Toolbar toolbar;

    public FragmentCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, slot 0, which later holds the view model's category
        // field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.eventListWrapper = (FrameLayout) bindings[4];
        this.eventRecyclerView = (RecyclerView) bindings[2];
        this.eventRecyclerView.setTag(null);
        this.fabStar = (FloatingActionButton) bindings[5];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 6 is isLoading and id 3 is the view model. Passing null for id 6 fails when the Boolean
     * is unboxed, with a NullPointerException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (3 == variableId) {
            setCategoryViewModel((ubiquitous.patpad.viewmodel.CategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public boolean getIsLoading() {
        return mIsLoading;
    }
    public void setCategoryViewModel(ubiquitous.patpad.viewmodel.CategoryViewModel CategoryViewModel) {
        this.mCategoryViewModel = CategoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ubiquitous.patpad.viewmodel.CategoryViewModel getCategoryViewModel() {
        return mCategoryViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the category field, which is what makes this cast hold.
                return onChangeCategoryViewModelCategory((ObservableField<ubiquitous.patpad.db.entity.CategoryEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategoryViewModelCategory(ObservableField<ubiquitous.patpad.db.entity.CategoryEntity> CategoryViewModelCategory, int fieldId) {
        // ObservableField reports fieldId 0 when its whole value is set. That case marks bit 0x1
        // and returns true so that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean categoryViewModelIsLoading_false = false;
        ubiquitous.patpad.viewmodel.CategoryViewModel categoryViewModel = mCategoryViewModel;
        java.lang.String categoryViewModelCategoryName = null;
        boolean isLoading = mIsLoading;
        android.databinding.ObservableField<ubiquitous.patpad.db.entity.CategoryEntity> categoryViewModelCategory = null;
        ubiquitous.patpad.db.entity.CategoryEntity categoryViewModelCategoryGet = null;

        // The mask 0xd is 0x1, 0x4 and 0x8 combined. For example, flags of 0x2 from setIsLoading
        // alone skip the title.
        if ((dirtyFlags & 0xdL) != 0) {



                if (categoryViewModel != null) {
                    // read categoryViewModel.category
                    categoryViewModelCategory = categoryViewModel.category;
                }
                // With a null view model this passes null, which drops the listener on any earlier
                // field. Otherwise the listener moves to the current category field.
                updateRegistration(0, categoryViewModelCategory);


                if (categoryViewModelCategory != null) {
                    // read categoryViewModel.category.get()
                    categoryViewModelCategoryGet = categoryViewModelCategory.get();
                }


                // A null at any step of the chain leaves the name null, and null becomes the
                // toolbar title.
                if (categoryViewModelCategoryGet != null) {
                    // read categoryViewModel.category.get().name
                    categoryViewModelCategoryName = categoryViewModelCategoryGet.getName();
                }
        }
        // The mask 0xa is the isLoading bit combined with the full bit. For example, isLoading
        // true makes showHide receive false.
        if ((dirtyFlags & 0xaL) != 0) {

                // read !isLoading
                categoryViewModelIsLoading_false = !isLoading;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ubiquitous.patpad.view.BindingAdapters.showHide(this.eventRecyclerView, categoryViewModelIsLoading_false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setTitle(categoryViewModelCategoryName);
        }
    }
    public static FragmentCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentCategoryBinding)DataBindingUtil.<FragmentCategoryBinding>inflate(inflater, ubiquitous.patpad.R.layout.fragment_category, root, attachToRoot, bindingComponent);
    }
    public static FragmentCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCategoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(ubiquitous.patpad.R.layout.fragment_category, null, false), bindingComponent);
    }
    public static FragmentCategoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind throws a RuntimeException for any view whose tag is not this layout's marker,
        // including a null tag.
        if (!"layout/fragment_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCategoryBinding(bindingComponent, view);
    }
}
