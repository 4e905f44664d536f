/*
 * Binds the add-new-event dialog layout to typed fields for its fifteen views, from the root
 * ScrollView at slot 0 to the place photo at slot 14. A caller enters through inflate or bind, and
 * bind checks the root's layout tag before building the object. The constructor maps the views
 * into an array, copies them into the fields and calls invalidateAll to schedule a first rebind.
 * The only variable is a click callback, which is stored but read by no binding step, so
 * executeBindings only clears the dirty flags.
 */
package ubiquitous.patpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ubiquitous.patpad.R;

public class DialogAddNewEventBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the array that mapBindings fills. The ScrollView
     * root is slot 0 and needs no entry, so fifteen slots cover fourteen entries plus the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.image_new_event, 3);
        sViewsWithIds.put(R.id.name_input, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.image_description, 6);
        sViewsWithIds.put(R.id.description_input, 7);
        sViewsWithIds.put(R.id.button_cancel_add_new_event, 8);
        sViewsWithIds.put(R.id.button_add_new_event, 9);
        sViewsWithIds.put(R.id.button_location, 10);
        sViewsWithIds.put(R.id.button_get_map, 11);
        sViewsWithIds.put(R.id.place_preview, 12);
        sViewsWithIds.put(R.id.map_view, 13);
        sViewsWithIds.put(R.id.place_photo, 14);
    }

    public final Button buttonAddNewEvent;

    public final Button buttonCancelAddNewEvent;

    public final Button buttonGetMap;

    public final Button buttonLocation;

    public final RelativeLayout description;

    public final EditText descriptionInput;

    public final ImageView imageDescription;

    public final ImageView imageNewEvent;

    /**
     * Starts at -1, every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    private ubiquitous.patpad.view.CommonClickCallback mCallback;

    public final ImageView mapView;

    private final ScrollView mboundView0;

    public final RelativeLayout name;

    public final EditText nameInput;

    public final ImageView placePhoto;

    public final RelativeLayout placePreview;

    public final TextView title;

    public DialogAddNewEventBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 15 covers slots 0 to 14. Each cast below assumes the view at that id has the
        // matching widget type, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.buttonAddNewEvent = (Button) bindings[9];
        this.buttonCancelAddNewEvent = (Button) bindings[8];
        this.buttonGetMap = (Button) bindings[11];
        this.buttonLocation = (Button) bindings[10];
        this.description = (RelativeLayout) bindings[5];
        this.descriptionInput = (EditText) bindings[7];
        this.imageDescription = (ImageView) bindings[6];
        this.imageNewEvent = (ImageView) bindings[3];
        this.mapView = (ImageView) bindings[13];
        this.mboundView0 = (ScrollView) bindings[0];
        // The root is bindings[0]. Clearing its tag drops the layout marker that bind checked,
        // before setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        this.name = (RelativeLayout) bindings[2];
        this.nameInput = (EditText) bindings[4];
        this.placePhoto = (ImageView) bindings[14];
        this.placePreview = (RelativeLayout) bindings[12];
        this.title = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding uses, the full-rebind flag. No variable bit
                // exists because setCallback never marks anything dirty.
                mDirtyFlags = 0x2L;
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
     * Only id 1, the callback, is accepted. Any other id returns false, which tells the caller the
     * variable does not belong to this layout. A value of the wrong type for id 1 throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setCallback((ubiquitous.patpad.view.CommonClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the callback. It sets no dirty bit and requests no rebind, since no view in this
     * layout is bound to it.
     */
    public void setCallback(ubiquitous.patpad.view.CommonClickCallback Callback) {
        this.mCallback = Callback;
    }
    public ubiquitous.patpad.view.CommonClickCallback getCallback() {
        return mCallback;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags out under the lock so that a concurrent setter cannot lose a bit. No
        // view is then updated, so the read value goes unused.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DialogAddNewEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogAddNewEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogAddNewEventBinding)DataBindingUtil.<DialogAddNewEventBinding>inflate(inflater, ubiquitous.patpad.R.layout.dialog_add_new_event, root, attachToRoot, bindingComponent);
    }
    public static DialogAddNewEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogAddNewEventBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container until
        // someone attaches it.
        return bind(inflater.inflate(ubiquitous.patpad.R.layout.dialog_add_new_event, null, false), bindingComponent);
    }
    public static DialogAddNewEventBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogAddNewEventBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, fails this equals check and makes
        // bind throw a RuntimeException.
        if (!"layout/dialog_add_new_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAddNewEventBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observable slots, so no field change is ever reported
        // here.
        return false;
    }
}
