/*
 * Binds one category card to a Category object: it fills the name and description text views from
 * the category and sends taps on the whole card and on the options text to two separate callbacks.
 * The setters for category, callback and optionsCallback store the value, set a dirty bit under
 * the object's lock, fire a property-change notification and request a rebind. executeBindings
 * then snapshots and clears the bits and updates only the views those bits cover. The constructor
 * creates the two click listeners once; they forward to _internalCallbackOnClick with source ids 1
 * and 2, which reads the current fields at click time.
 */
package ubiquitous.patpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ubiquitous.patpad.R;
import ubiquitous.patpad.model.Category;
import ubiquitous.patpad.model.Participant;
import ubiquitous.patpad.view.CategoryClickCallback;

public class CategoryItemBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only image_category is found by id, filling slot 4. Slots 1 to 3 are found through the
        // views' layout tags.
        sViewsWithIds.put(ubiquitous.patpad.R.id.image_category, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView categoryDescription;
    @NonNull
    public final android.widget.TextView categoryName;
    @NonNull
    public final android.widget.ImageView imageCategory;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.TextView textViewOptions;
    // variables
    @Nullable
    private Category mCategory;
    @Nullable
    private CategoryClickCallback mCallback;
    @Nullable
    private Participant mParticipant;
    @Nullable
    private CategoryClickCallback mOptionsCallback;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with the
     * full-rebind bit 0x10.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public CategoryItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots: the root card at 0, the name, description and options text views
        // at 1 to 3, and the image at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.categoryDescription = (android.widget.TextView) bindings[2];
        // Clears the layout tag that was used to find this view; the same is done for each tagged
        // view below.
        this.categoryDescription.setTag(null);
        this.categoryName = (android.widget.TextView) bindings[1];
        this.categoryName.setTag(null);
        this.imageCategory = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewOptions = (android.widget.TextView) bindings[3];
        this.textViewOptions.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the full-rebind bit 0x10 rather than ORing it, so it replaces any
                // bits already pending.
                mDirtyFlags = 0x10L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for ids 2, 1, 8 and 7; any other id changes nothing and returns false.
        // A value of the wrong type throws ClassCastException.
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
            else if (7 == variableId) {
                setOptionsCallback((CategoryClickCallback) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setCategory(@Nullable Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x11 mask, so the next pass rewrites both text views.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners registered on this binding that id 2 changed, before the
        // rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Category getCategory() {
        return mCategory;
    }

    public void setCallback(@Nullable CategoryClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 is outside every mask executeBindings tests, so no view is rewritten. The
            // new callback still takes effect because the click handler reads mCallback at click
            // time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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

    public void setOptionsCallback(@Nullable CategoryClickCallback OptionsCallback) {
        this.mOptionsCallback = OptionsCallback;
        synchronized(this) {
            // Like the callback bit, 0x8 matches no mask in executeBindings, and the options click
            // handler reads mOptionsCallback when the click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public CategoryClickCallback getOptionsCallback() {
        return mOptionsCallback;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags together under the lock, so a bit set during the pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryDescriptionGetDescription = null;
        // Copies the fields into locals once, so the whole pass uses one consistent set even if a
        // setter runs meanwhile.
        ubiquitous.patpad.model.Category category = mCategory;
        ubiquitous.patpad.view.CategoryClickCallback callback = mCallback;
        ubiquitous.patpad.view.CategoryClickCallback optionsCallback = mOptionsCallback;
        java.lang.String categoryNameGetName = null;

        // The 0x11 mask covers the category bit and the full-rebind bit. For example, after only
        // setCategory, dirtyFlags is 0x1, and 0x1 & 0x11 is nonzero, so both texts update. But 0x1
        // & 0x10 is 0, so the listener step below is skipped.
        if ((dirtyFlags & 0x11L) != 0) {

                // A null category leaves both strings null, so the setText calls clear the two
                // text views instead of being skipped.
                if (category != null) {
                    // read category.name
                    categoryNameGetName = category.getName();
                    // read category.description
                    categoryDescriptionGetDescription = category.getDescription();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryDescription, categoryDescriptionGetDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, categoryNameGetName);
        }
        // Only a full rebind, at construction or through invalidateAll, attaches the listeners;
        // the same listener objects are reused afterwards.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
            this.textViewOptions.setOnClickListener(mCallback3);
        }
    }

    /**
     * Source id 1 comes from the card's listener and id 2 from the options text's listener; any
     * other id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // category
                ubiquitous.patpad.model.Category category = mCategory;
                // callback != null
                boolean CategoryNonNull = false;
                // callback
                ubiquitous.patpad.view.CategoryClickCallback callback = mCallback;



                // Only the callback is null-checked; a null category is passed to onClick as it
                // is.
                CategoryNonNull = (callback) != (null);
                if (CategoryNonNull) {




                    callback.onClick(callbackArg_0, category);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // category
                ubiquitous.patpad.model.Category category = mCategory;
                // optionsCallback
                ubiquitous.patpad.view.CategoryClickCallback optionsCallback = mOptionsCallback;
                // optionsCallback != null
                boolean OptionsCallbackCategoryNonNull = false;



                // The options callback follows the same rule: it is skipped when null, and the
                // category is passed even if it is null.
                OptionsCallbackCategoryNonNull = (optionsCallback) != (null);
                if (OptionsCallbackCategoryNonNull) {




                    optionsCallback.onClick(callbackArg_0, category);
                }
                break;
            }
        }
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CategoryItemBinding) DataBindingUtil.inflate(inflater, R.layout.category_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the layout tag check still applies.
        return bind(inflater.inflate(R.layout.category_item, null, false), bindingComponent);
    }

    @NonNull
    public static CategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): callback
        flag 2 (0x4L): participant
        flag 3 (0x8L): optionsCallback
        flag 4 (0x10L): null
    flag mapping end*/
}
