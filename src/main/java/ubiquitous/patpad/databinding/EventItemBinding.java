/*
 * Binds one event list card. The card shows an event's name, description and time in three
 * TextViews, and clicks on the card and on its options label go to two callbacks along with the
 * current event. Each setter stores its value, sets its own dirty bit, notifies observers and
 * requests a rebind. executeBindings then reads the bits to refresh the text only when the event
 * changed, and attaches the two click listeners only on a full invalidation. Clicks pass through
 * OnClickListener stubs with source ids 1 and 2 into _internalCallbackOnClick, which reads the
 * fields at click time.
 */
package ubiquitous.patpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ubiquitous.patpad.R;

public class EventItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the image has an id entry, at slot 5. mapBindings fills slots 0 to 4 with the views
        // that carry binding expressions without this table.
        sViewsWithIds.put(R.id.image_event, 5);
    }

    public final TextView categoryDescription;

    public final TextView categoryName;

    public final TextView eventTimestamp;

    public final ImageView imageEvent;

    /**
     * The bits are 0x1 for callback, 0x2 for event, 0x4 for optionsCallback and 0x8 for a full
     * invalidation. The starting value of -1 marks everything as pending.
     */
    private long mDirtyFlags = -1;
    private ubiquitous.patpad.view.EventClickCallback mCallback;
    private ubiquitous.patpad.model.Event mEvent;
    private ubiquitous.patpad.view.EventClickCallback mOptionsCallback;

    private final android.support.v7.widget.CardView mboundView0;

    public final TextView textViewOptions;
    /**
     * mCallback5 uses source id 2 for the options label, and mCallback4 uses source id 1 for the
     * whole card.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;

    public EventItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.categoryDescription = (TextView) bindings[2];
        this.categoryDescription.setTag(null);
        this.categoryName = (TextView) bindings[1];
        this.categoryName.setTag(null);
        this.eventTimestamp = (TextView) bindings[3];
        this.eventTimestamp.setTag(null);
        this.imageEvent = (ImageView) bindings[5];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewOptions = (TextView) bindings[4];
        this.textViewOptions.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 2);
        // Both listeners must exist before invalidateAll, so that the first executeBindings, run
        // with bit 0x8, can attach them.
        mCallback4 = new OnClickListener(this, 1);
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
     * Accepts ids 1 for callback, 4 for event and 7 for optionsCallback. Any other id returns
     * false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setCallback((ubiquitous.patpad.view.EventClickCallback) variable);
        }
        else if (4 == variableId) {
            setEvent((ubiquitous.patpad.model.Event) variable);
        }
        else if (7 == variableId) {
            setOptionsCallback((ubiquitous.patpad.view.EventClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The 0x1 bit set here has no branch of its own in executeBindings. A new callback still takes
     * effect because the click handler reads mCallback when the click happens.
     */
    public void setCallback(ubiquitous.patpad.view.EventClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public ubiquitous.patpad.view.EventClickCallback getCallback() {
        return mCallback;
    }
    public void setEvent(ubiquitous.patpad.model.Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public ubiquitous.patpad.model.Event getEvent() {
        return mEvent;
    }
    public void setOptionsCallback(ubiquitous.patpad.view.EventClickCallback OptionsCallback) {
        this.mOptionsCallback = OptionsCallback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public ubiquitous.patpad.view.EventClickCallback getOptionsCallback() {
        return mOptionsCallback;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ubiquitous.patpad.view.EventClickCallback callback = mCallback;
        java.lang.String eventDescription = null;
        java.lang.String eventName = null;
        ubiquitous.patpad.view.EventClickCallback optionsCallback = mOptionsCallback;
        ubiquitous.patpad.model.Event event = mEvent;
        java.lang.String eventTime = null;

        // The mask 0xa is the event bit 0x2 combined with the full bit 0x8. For example, flags of
        // 0x2 after setEvent alone refresh the three texts but skip the listener step.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null event leaves all three strings null, and that null is what each TextView
                // is given.
                if (event != null) {
                    // read event.description
                    eventDescription = event.getDescription();
                    // read event.time
                    eventTime = event.getTime();
                    // read event.name
                    eventName = event.getName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryDescription, eventDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, eventName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventTimestamp, eventTime);
        }
        // Listeners are attached only on a full invalidation. No setter sets 0x8, so they are
        // attached once and then keep reading the current fields.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
            this.textViewOptions.setOnClickListener(mCallback5);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        ubiquitous.patpad.view.EventClickCallback callback = mCallback;
        // event
        ubiquitous.patpad.model.Event event = mEvent;
        // optionsCallback
        ubiquitous.patpad.view.EventClickCallback optionsCallback = mOptionsCallback;



        // Source 2 goes to optionsCallback and source 1 goes to callback, each receiving the
        // clicked view and the current event, which may be null. If the matching callback is null,
        // the click is ignored.
        switch(sourceId) {
            case 2: {
                callbackJavaLangObjectNull = (optionsCallback) != (null);
                if (callbackJavaLangObjectNull) {
                    optionsCallback.onClick(callbackArg_0, event);
                }
                break;
            }
            case 1: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onClick(callbackArg_0, event);
                }
                break;
            }
        }
    }
    public static EventItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static EventItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (EventItemBinding)DataBindingUtil.<EventItemBinding>inflate(inflater, ubiquitous.patpad.R.layout.event_item, root, attachToRoot, bindingComponent);
    }
    public static EventItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static EventItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the card gets no layout params until it is attached.
        return bind(inflater.inflate(ubiquitous.patpad.R.layout.event_item, null, false), bindingComponent);
    }
    public static EventItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static EventItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind throws a RuntimeException unless the view carries this layout's marker tag. A null
        // tag fails the check too.
        if (!"layout/event_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots were registered, so no field change is ever handled.
        return false;
    }
}
