/*
 * Binds the fragment_display layout. An EventViewModel supplies the collapsing toolbar's title
 * from the name in its observable event field, and an isLoading flag decides, through
 * BindingAdapters.showHide, how the score list is shown. The setters and the field listener OR a
 * bit into mDirtyFlags and request a rebind. executeBindings then takes those bits and updates
 * only the views whose mask they match. The event field is registered again on every pass that
 * touches it, so replacing the view model moves the listener onto the new model's field.
 */
package ubiquitous.patpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ubiquitous.patpad.R;
import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.view.BindingAdapters;
import ubiquitous.patpad.viewmodel.EventViewModel;

/**
 * Instances come from the static inflate and bind methods, and each one reaches the constructor.
 */
public class FragmentDisplayBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids go into slots 3 to 5. Slot 0 is the root, and slots 1 and 2 (the
        // collapsing toolbar and the score list) are filled from binding tags in the layout.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.event_list_wrapper, 4);
        sViewsWithIds.put(R.id.fab_star, 5);
    }
    // views
    @NonNull
    public final FrameLayout eventListWrapper;
    @NonNull
    public final FloatingActionButton fabStar;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final CollapsingToolbarLayout mboundView1;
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
            // Bit 0x2 marks isLoading. notifyPropertyChanged(6) tells observers of this binding
            // about the change, and requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x2L;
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
                // Bit 0x4 marks the view model. On the next pass it recomputes the event
                // registration and the title, but the score list is left alone.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
    }
    @Nullable
    public EventViewModel getEventViewModel() {
        return this.mEventViewModel;
    }
    /* flag mapping
        flag 0 (0x1L): eventViewModel.event
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): eventViewModel
        flag 3 (0x8L): null
    flag mapping end*/

    private long mDirtyFlags = -1L;

    public FragmentDisplayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which updateRegistration(0, ...) uses for the
        // view model's event field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.eventListWrapper = (FrameLayout) bindings[4];
        this.fabStar = (FloatingActionButton) bindings[5];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the tags on the root and on the tag-found views, so that bind on this root would
        // now fail its tag check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scoreRecyclerView = (RecyclerView) bindings[2];
        this.scoreRecyclerView.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        
        // Attaches this binding to the root view so that it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is part of both masks in executeBindings, so the
                // first pass updates the title and the score list.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has swapped the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is isLoading and id 5 is the view model. An unknown id returns false, and a null
        // value for id 6 throws when the cast unboxes it.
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
        // Local field 0 is the only registered field, the view model's event. Other ids return
        // false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEventViewModelEvent((ObservableField<EventEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventViewModelEvent(ObservableField<EventEntity> EventViewModelEvent, int fieldId) {
        // field id 0 stands for any change of the observed field
        if (fieldId == 0) {
            // Sets the event bit. Returning true lets the base class request a rebind.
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
        boolean isLoading = false;
        boolean notIsLoading = false;
        EventViewModel eventViewModel = null;
        ObservableField<EventEntity> eventViewModelEvent = null;
        EventEntity eventViewModelEventGet = null;
        java.lang.String eventViewModelEventGetName = null;

        // The flags are copied and cleared under the lock. A setter that runs during the pass ORs
        // into the fresh zero and requests another pass, so its change is kept.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        isLoading = mIsLoading;
        eventViewModel = mEventViewModel;
        // 0xa is isLoading (0x2) plus full refresh (0x8). Example: after setEventViewModel only
        // 0x4 is set, 0x4 & 0xa is 0, so the score list stays as it is.
        if ((dirtyFlags & 0xaL) != 0) {
                // read !isLoading
                notIsLoading = !isLoading;
        }
        // 0xd is the event field (0x1), the view model (0x4) and full refresh (0x8); any of these
        // recomputes the title.
        if ((dirtyFlags & 0xdL) != 0) {
                if (eventViewModel != null) {
                    // read eventViewModel.event
                    eventViewModelEvent = eventViewModel.event;
                }
                // Puts the current event field into watch slot 0 in place of the earlier one. With
                // a null view model, null is passed here.
                updateRegistration(0, eventViewModelEvent);

                // A null view model or a null event field leaves the name null, and the title is
                // then set to null.
                if (eventViewModelEvent != null) {
                    // read eventViewModel.event.get()
                    eventViewModelEventGet = eventViewModelEvent.get();
                }

                if (eventViewModelEventGet != null) {
                    // read eventViewModel.event.get().getName()
                    eventViewModelEventGetName = eventViewModelEventGet.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // Uses the same mask as the read above, so the title changes only when the name was
            // recomputed.
            this.mboundView1.setTitle(eventViewModelEventGetName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Passes the inverse of isLoading, so the value is false while loading and true
            // otherwise.
            BindingAdapters.showHide(this.scoreRecyclerView, notIsLoading);
        }
    }
    @NonNull
    public static FragmentDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag.
        return bind(inflater.inflate(ubiquitous.patpad.R.layout.fragment_display, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class for the layout, and the cast expects it to be
        // this class.
        return (FragmentDisplayBinding)DataBindingUtil.inflate(inflater, ubiquitous.patpad.R.layout.fragment_display, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDisplayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDisplayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks an unbound fragment_display root. Any other tag, including null, throws.
        if (!"layout/fragment_display_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDisplayBinding(bindingComponent, view);
    }
}
