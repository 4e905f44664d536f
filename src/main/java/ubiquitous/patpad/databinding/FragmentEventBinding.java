/*
 * Binds the fragment_event layout. An EventViewModel supplies the collapsing toolbar's title from
 * its observable event and a text view's content from the last score id in its observable status,
 * and an isLoading flag drives BindingAdapters.showHide on the score list. The setters and the two
 * field listeners OR bits into mDirtyFlags and request a rebind. executeBindings then copies the
 * bits and recomputes only the values whose mask they match. Both fields are registered again on
 * every pass that reads them, which keeps the listeners attached to the current view model's
 * fields.
 */
package ubiquitous.patpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ubiquitous.patpad.R;
import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.db.entity.StatusEntity;
import ubiquitous.patpad.view.BindingAdapters;
import ubiquitous.patpad.viewmodel.EventViewModel;

/**
 * Instances come from the static inflate and bind methods, and each one ends in the constructor.
 */
public class FragmentEventBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids take slots 4 to 6. Slot 0 is the root, and slots 1 to 3 (the toolbar
        // layout, the score text and the score list) come from binding tags in the layout. The
        // battery view is only referenced and never bound here.
        sViewsWithIds.put(R.id.battery, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.event_list_wrapper, 6);
    }
    // views
    @NonNull
    public final TextView battery;
    @NonNull
    public final FrameLayout eventListWrapper;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final CollapsingToolbarLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final RecyclerView scoreRecyclerView;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private boolean mIsLoading;
    @Nullable
    private EventViewModel mEventViewModel;

    // Get & Set methods for variables
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Bit 0x4 marks isLoading. The notify call uses variable id 6, and requestRebind
            // schedules executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public boolean getIsLoading() {
        return this.mIsLoading;
    }
    public void setEventViewModel(@Nullable EventViewModel EventViewModel) {
        this.mEventViewModel = EventViewModel;
            synchronized(this) {
                // Bit 0x8 marks the view model, which lies inside both the status mask and the
                // event mask, so the title and the score text are recomputed.
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
    }
    @Nullable
    public EventViewModel getEventViewModel() {
        return this.mEventViewModel;
    }
    /* flag mapping
        flag 0 (0x1L): eventViewModel.status
        flag 1 (0x2L): eventViewModel.event
        flag 2 (0x4L): isLoading
        flag 3 (0x8L): eventViewModel
        flag 4 (0x10L): null
    flag mapping end*/

    private long mDirtyFlags = -1L;

    public FragmentEventBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed-field slots: slot 0 for the status field and slot 1 for the
        // event field.
        super(bindingComponent, root, 2);
        // The array has 7 entries, for slot 0 (the root) up to slot 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.battery = (TextView) bindings[4];
        this.eventListWrapper = (FrameLayout) bindings[6];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tags on the root and the tag-found views. A repeated bind on this root
        // therefore fails its tag check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.scoreRecyclerView = (RecyclerView) bindings[3];
        this.scoreRecyclerView.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        
        // Attaches this binding to the root view so that it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and is included in every mask below, so the first
                // pass sets the title, the score text and the list visibility.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction (the flags start at -1) until executeBindings clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is isLoading and id 5 is the view model. A null value for id 6 throws when the cast
        // unboxes it, and any other id returns false.
        if (6 == variableId) {
            setIsLoading((boolean) variable);
        }
        else if (5 == variableId) {
            setEventViewModel((EventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the order of the updateRegistration calls: 0 is status and 1 is
        // event. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEventViewModelStatus((ObservableField<StatusEntity>) object, fieldId);
            case 1 :
                return onChangeEventViewModelEvent((ObservableField<EventEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventViewModelStatus(ObservableField<StatusEntity> EventViewModelStatus, int fieldId) {
        // field id 0 stands for any change of the observed field
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the status bit. Returning true makes the base class request a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventViewModelEvent(ObservableField<EventEntity> EventViewModelEvent, int fieldId) {
        // As with status, field id 0 means the whole field changed. Only that id sets the event
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean isLoading = false;
        boolean notIsLoading = false;
        EventViewModel eventViewModel = null;
        ObservableField<StatusEntity> eventViewModelStatus = null;
        StatusEntity eventViewModelStatusGet = null;
        int eventViewModelStatusGetLastScoreId = 0;
        java.lang.String eventViewModelStatusGetLastScoreIdString = null;
        ObservableField<EventEntity> eventViewModelEvent = null;
        EventEntity eventViewModelEventGet = null;
        java.lang.String eventViewModelEventGetName = null;

        // The flags are copied and cleared atomically. Bits set by a setter or listener during the
        // pass go into the fresh zero and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        isLoading = mIsLoading;
        eventViewModel = mEventViewModel;
        // 0x14 is isLoading (0x4) plus full refresh (0x10). A status change (0x1) gives 0x1 & 0x14
        // = 0, so the list visibility is left alone.
        if ((dirtyFlags & 0x14L) != 0) {
                // read !isLoading
                notIsLoading = !isLoading;
        }
        // 0x1b is the union of the two inner masks, so this outer test only avoids both reads when
        // neither is needed.
        if ((dirtyFlags & 0x1bL) != 0) {

                // 0x19 is status (0x1), the view model (0x8) and full refresh (0x10). A status
                // change on its own passes this test but fails 0x1a, so only the score text is
                // recomputed.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (eventViewModel != null) {
                            // read eventViewModel.status
                            eventViewModelStatus = eventViewModel.status;
                        }
                        // Watches the current status field in slot 0 in place of any earlier one.
                        // A null view model passes null.
                        updateRegistration(0, eventViewModelStatus);

                        if (eventViewModelStatus != null) {
                            // read eventViewModel.status.get()
                            eventViewModelStatusGet = eventViewModelStatus.get();
                        }

                        // If the view model, the field or its value is null, the id stays 0.
                        if (eventViewModelStatusGet != null) {
                            // read eventViewModel.status.get().getLastScoreId()
                            eventViewModelStatusGetLastScoreId = eventViewModelStatusGet.getLastScoreId();
                        }

                        // read Integer.toString(eventViewModel.status.get().getLastScoreId())
                        eventViewModelStatusGetLastScoreIdString = java.lang.Integer.toString(eventViewModelStatusGetLastScoreId);
                }
                // 0x1a is event (0x2), the view model (0x8) and full refresh (0x10).
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (eventViewModel != null) {
                            // read eventViewModel.event
                            eventViewModelEvent = eventViewModel.event;
                        }
                        // Watches the current event field in slot 1 in place of any earlier one.
                        updateRegistration(1, eventViewModelEvent);

                        if (eventViewModelEvent != null) {
                            // read eventViewModel.event.get()
                            eventViewModelEventGet = eventViewModelEvent.get();
                        }

                        // A null anywhere along the chain leaves the name null, and the title is
                        // then set to null.
                        if (eventViewModelEventGet != null) {
                            // read eventViewModel.event.get().getName()
                            eventViewModelEventGetName = eventViewModelEventGet.getName();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // Gated by the same mask as the event read, so the title is set only when the name was
            // recomputed.
            this.mboundView1.setTitle(eventViewModelEventGetName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Gated by the status mask, so only a status, view model or full-refresh change
            // rewrites the text.
            TextViewBindingAdapter.setText(this.mboundView2, eventViewModelStatusGetLastScoreIdString);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Passes the inverse of isLoading: false while loading.
            BindingAdapters.showHide(this.scoreRecyclerView, notIsLoading);
        }
    }
    @NonNull
    public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag.
        return bind(inflater.inflate(ubiquitous.patpad.R.layout.fragment_event, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class for the layout, and the cast expects it to be
        // this class.
        return (FragmentEventBinding)DataBindingUtil.inflate(inflater, ubiquitous.patpad.R.layout.fragment_event, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEventBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks an unbound fragment_event root. Any other tag, including null, throws.
        if (!"layout/fragment_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEventBinding(bindingComponent, view);
    }
}
