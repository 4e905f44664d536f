/*
 * Binds the add-category dialog layout to an object that exposes each view as a field. The dialog
 * is a scroll view holding a title, name and description rows with text inputs, cancel and add
 * buttons, location and map buttons, and a place preview with map and photo images. A static
 * inflate or bind call checks the layout and runs the constructor, which finds fourteen views plus
 * the root by index and schedules a first pass through invalidateAll. The one variable, a
 * CommonClickCallback, is set through setCallback or through setVariable with id 1. After
 * construction, invalidateAll, hasPendingBindings and executeBindings read and write the
 * dirty-flag long under the object's lock.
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
import ubiquitous.patpad.view.CommonClickCallback;

public class DialogAddCategoryBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included sub-layouts, so no include table is passed to mapBindings.
        sIncludes = null;
        // Maps the fourteen view ids to slots 1 to 14 of the bindings array; slot 0 is the root
        // ScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ubiquitous.patpad.R.id.title, 1);
        sViewsWithIds.put(ubiquitous.patpad.R.id.name, 2);
        sViewsWithIds.put(ubiquitous.patpad.R.id.image_category, 3);
        sViewsWithIds.put(ubiquitous.patpad.R.id.name_input, 4);
        sViewsWithIds.put(ubiquitous.patpad.R.id.description, 5);
        sViewsWithIds.put(ubiquitous.patpad.R.id.image_description, 6);
        sViewsWithIds.put(ubiquitous.patpad.R.id.description_input, 7);
        sViewsWithIds.put(ubiquitous.patpad.R.id.button_cancel_add_category, 8);
        sViewsWithIds.put(ubiquitous.patpad.R.id.button_add_category, 9);
        sViewsWithIds.put(ubiquitous.patpad.R.id.button_location, 10);
        sViewsWithIds.put(ubiquitous.patpad.R.id.button_get_map, 11);
        sViewsWithIds.put(ubiquitous.patpad.R.id.place_preview, 12);
        sViewsWithIds.put(ubiquitous.patpad.R.id.map_view, 13);
        sViewsWithIds.put(ubiquitous.patpad.R.id.place_photo, 14);
    }
    // views
    @NonNull
    public final android.widget.Button buttonAddCategory;
    @NonNull
    public final android.widget.Button buttonCancelAddCategory;
    @NonNull
    public final android.widget.Button buttonGetMap;
    @NonNull
    public final android.widget.Button buttonLocation;
    @NonNull
    public final android.widget.RelativeLayout description;
    @NonNull
    public final android.widget.EditText descriptionInput;
    @NonNull
    public final android.widget.ImageView imageCategory;
    @NonNull
    public final android.widget.ImageView imageDescription;
    @NonNull
    public final android.widget.ImageView mapView;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.RelativeLayout name;
    @NonNull
    public final android.widget.EditText nameInput;
    @NonNull
    public final android.widget.ImageView placePhoto;
    @NonNull
    public final android.widget.RelativeLayout placePreview;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private CommonClickCallback mCallback;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with the
     * full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogAddCategoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are fifteen slots, the root plus the fourteen mapped ids. Each cast below must
        // match the view's type in the layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.buttonAddCategory = (android.widget.Button) bindings[9];
        this.buttonCancelAddCategory = (android.widget.Button) bindings[8];
        this.buttonGetMap = (android.widget.Button) bindings[11];
        this.buttonLocation = (android.widget.Button) bindings[10];
        this.description = (android.widget.RelativeLayout) bindings[5];
        this.descriptionInput = (android.widget.EditText) bindings[7];
        this.imageCategory = (android.widget.ImageView) bindings[3];
        this.imageDescription = (android.widget.ImageView) bindings[6];
        this.mapView = (android.widget.ImageView) bindings[13];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's layout tag now that it has been used to locate the view.
        this.mboundView0.setTag(null);
        this.name = (android.widget.RelativeLayout) bindings[2];
        this.nameInput = (android.widget.EditText) bindings[4];
        this.placePhoto = (android.widget.ImageView) bindings[14];
        this.placePreview = (android.widget.RelativeLayout) bindings[12];
        this.title = (android.widget.TextView) bindings[1];
        // Links the root view back to this binding so the library can later find the binding from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the flags become exactly the full-rebind bit
                // before requestRebind schedules a pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the bit left by the constructor, until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted; any other id leaves mCallback as it was and returns false. A
        // value of id 1 that is not a CommonClickCallback throws ClassCastException.
        boolean variableSet = true;
            if (1 == variableId) {
                setCallback((CommonClickCallback) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setCallback(@Nullable CommonClickCallback Callback) {
        this.mCallback = Callback;
    }
    @Nullable
    public CommonClickCallback getCallback() {
        return mCallback;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending flags and resets them in the same locked step, so
            // hasPendingBindings reports false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogAddCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if DataBindingUtil resolves R.layout.dialog_add_category to this
        // class.
        return (DialogAddCategoryBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_add_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogAddCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view to bind, which
        // checks the tag.
        return bind(inflater.inflate(R.layout.dialog_add_category, null, false), bindingComponent);
    }

    @NonNull
    public static DialogAddCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/dialog_add_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAddCategoryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): null
    flag mapping end*/
}
