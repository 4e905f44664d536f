/*
 * Screen for one category, created through forCategory with the category id in its arguments. Its
 * CategoryViewModel supplies the category, its creator and its events as LiveData, and the
 * fragment feeds these into the binding and the EventAdapter. Tapping an event opens that event's
 * screen. The options popup either edits the event through the add-event dialog or deletes it
 * through the repository. The dialog calls addNewEvent or editEvent back on this fragment, and
 * both write through the repository.
 */
package ubiquitous.patpad.view;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import java.util.Arrays;
import java.util.List;

import ubiquitous.patpad.App;
import ubiquitous.patpad.DataRepository;
import ubiquitous.patpad.R;
import ubiquitous.patpad.data.EventAddNewDialogContractData;
import ubiquitous.patpad.databinding.FragmentCategoryBinding;
import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.utils.TimeHelper;
import ubiquitous.patpad.viewmodel.CategoryViewModel;

/**
 * One category's screen: its name as title and its events. The activity's shared FAB opens the
 * add-event dialog, which reports back through EventAddNewDialogContractData.
 */
public class CategoryFragment extends Fragment implements EventAddNewDialogContractData {

    private static final String KEY_CATEGORY_ID = "category_id";

    private FragmentCategoryBinding mBinding;
    private EventAdapter mEventAdapter;
    private CategoryViewModel mViewModel;
    private final DataRepository mRepo = App.getInstance().getRepository();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);

        // The callback fields are assigned during construction, before onCreateView runs, so they
        // are never null here.
        mEventAdapter = new EventAdapter(mEventClickCallback, mEventOptionsClickCallback);
        mBinding.eventRecyclerView.setAdapter(mEventAdapter);

        // The FAB belongs to the activity, so this screen sets its icon and listener each time its
        // view is created, replacing whatever the previous screen left there.
        FloatingActionButton addFab = getActivity().findViewById(R.id.fab);
        addFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_add));
        addFab.setOnClickListener(view -> showDialog(0, "", ""));
        addFab.show();

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The factory passes in the category id from the arguments, and scoping to this fragment
        // keeps the same ViewModel across configuration changes.
        mViewModel = ViewModelProviders.of(this,
                new CategoryViewModel.Factory(getActivity().getApplication(), getArguments().getInt(KEY_CATEGORY_ID)))
                .get(CategoryViewModel.class);
        mBinding.setCategoryViewModel(mViewModel);

        // Because this fragment is the owner, delivery stops once the fragment is destroyed.
        mViewModel.getObservableCategory().observe(this, mViewModel::setCategory);
        mViewModel.getObservableCreator().observe(this, mViewModel::setParticipant);
        mViewModel.getEvents().observe(this, events -> {
            // A null list means the events have not loaded yet, so the loading state shows; an
            // empty list still counts as loaded.
            if (events != null) {
                mBinding.setIsLoading(false);
                mEventAdapter.setEventList(events);
            } else {
                mBinding.setIsLoading(true);
            }
            mBinding.executePendingBindings();
        });
    }

    /**
     * Replaces this screen with the event's screen, on the back stack so that back returns here.
     */
    private final EventClickCallback mEventClickCallback = (view, event) ->
            getActivity().getSupportFragmentManager().beginTransaction()
                    .addToBackStack("event")
                    .replace(R.id.fragment_container, EventFragment.createFragment(event.getId()), null)
                    .commit();

    /**
     * The popup is anchored to the options view that was tapped.
     */
    private final EventClickCallback mEventOptionsClickCallback = (view, event) -> {
        PopupMenu popup = new PopupMenu(getContext(), view);
        popup.inflate(R.menu.options_menu);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.archive:
                    return true;
                case R.id.edit:
                    showDialog(event.getId(), event.getName(), event.getDescription());
                    return true;
                case R.id.delete:
                    mRepo.deleteEvent(event.getId());
                    return true;
                default:
                    return false;
            }
        });
        popup.show();
    };

    /**
     * The keys "itemId", "name" and "description" are the ones the dialog reads.
     */
    void showDialog(int itemId, String name, String description) {
        DialogFragment newFragment = EventAddNewDialogFragment.newInstance();

        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        args.putString("name", name);
        args.putString("description", description);
        newFragment.setArguments(args);
        // Lets the dialog reach this fragment to call addNewEvent or editEvent.
        newFragment.setTargetFragment(this, 0);

        newFragment.show(getActivity().getSupportFragmentManager(), "NoticeDialogFragment");
    }

    @Override
    public void addNewEvent(String name, String description) {
        // Id 0 makes a new row; the event joins this screen's category and is stamped with the
        // current time in seconds.
        EventEntity event = new EventEntity(0, name, description, getArguments().getInt(KEY_CATEGORY_ID),
                TimeHelper.getUnixTimestamp());
        mRepo.saveEvents(Arrays.asList(event));
    }

    /**
     * The event keeps its category and time; only the texts change.
     */
    @Override
    public void editEvent(int id, String name, String description) {
        // Uses the list already loaded for this screen, so the edit is dropped if the list has not
        // loaded yet or no event has the id. With id 7 and loaded events [5, 7], event 7 is
        // rebuilt with the new texts.
        List<EventEntity> events = mViewModel.getEvents().getValue();
        if (events == null) {
            return;
        }
        for (EventEntity event : events) {
            if (event.getId() == id) {
                EventEntity edited = new EventEntity(id, name, description, event.getCategoryId(), event.getTimestamp());
                mRepo.updateEvent(edited);
                return;
            }
        }
    }

    /**
     * The id goes into the arguments, not a field, so it survives the system recreating the
     * fragment.
     */
    public static CategoryFragment forCategory(int categoryId) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }
}
