/*
 * Shows the categories in a RecyclerView and lets the user open, add, edit or delete them.
 * onCreateView inflates the binding, turns the activity's floating action button into an add
 * button and builds the adapter with two callbacks. onActivityCreated then subscribes the adapter
 * to the view model's category LiveData, so the adapter has to exist before that subscription
 * delivers. A tap on a row opens the category detail through MainActivity. The row's options
 * button opens a popup whose edit item reuses showDialog with the row's values and whose delete
 * item goes straight to the repository. Adding and editing share one dialog: adding passes id 0
 * and editing passes the row's id.
 */
package ubiquitous.patpad.view;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import java.util.List;

import ubiquitous.patpad.App;
import ubiquitous.patpad.DataRepository;
import ubiquitous.patpad.R;
import ubiquitous.patpad.databinding.FragmentCategoryListBinding;
import ubiquitous.patpad.db.AppDatabase;
import ubiquitous.patpad.db.entity.CategoryEntity;
import ubiquitous.patpad.model.Category;
import ubiquitous.patpad.services.ScoreService;
import ubiquitous.patpad.viewmodel.CategoryListViewModel;

public class CategoryListFragment extends Fragment {

    public static final String TAG = "CategoryListViewModel";

    private FragmentCategoryListBinding mBinding;
    private CategoryAdapter mCategoryAdapter;
    /**
     * Resolved once from App's shared instance when the fragment is constructed; the options popup
     * sends delete requests through it.
     */
    private final DataRepository mRepo = App.getInstance().getRepository();
    private final AppDatabase mDatabase = App.getInstance().getDatabase();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_list, container, false);
        setHasOptionsMenu(true);

        // The FAB belongs to the activity layout, not to this fragment, so each fragment that
        // appears resets its icon and listener; here it becomes the add button.
        FloatingActionButton addFab = getActivity().findViewById(R.id.fab);
        addFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_add));
        addFab.setOnClickListener(new onAddCategoryListener());
        addFab.show();

        // The observer in subscribeUi calls setCategoryList on this adapter, so it must be created
        // here before onActivityCreated subscribes.
        mCategoryAdapter = new CategoryAdapter(mCategoryClickCallback, mCategoryOptionsClickCallback);
        mBinding.categoriesRecyclerView.setAdapter(mCategoryAdapter);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing the fragment scopes the view model to it, so the same instance survives this
        // fragment's configuration changes.
        subscribeUi(ViewModelProviders.of(this).get(CategoryListViewModel.class));
    }

    private void subscribeUi(CategoryListViewModel viewModel) {
        // With the fragment as lifecycle owner, updates arrive only while it is at least started,
        // and the observer is removed when it is destroyed.
        viewModel.getCategories().observe(this, new Observer<List<CategoryEntity>>() {
            @Override
            public void onChanged(@Nullable List<CategoryEntity> categoryList) {
                // A null list is treated as still loading: the loading flag is set and the adapter
                // keeps its current items.
                if (categoryList != null) {
                    mBinding.setIsLoading(false);
                    mCategoryAdapter.setCategoryList(categoryList);
                } else {
                    mBinding.setIsLoading(true);
                }
                // Pushes the isLoading change to the views now instead of waiting for the next
                // frame.
                mBinding.executePendingBindings();
            }
        });
    }

    /**
     * Builds a fragment by reflection and puts it in place of whatever is in
     * R.id.fragment_container of the host activity, returning the new instance whether or not the
     * commit succeeded.
     */
    public <T extends Fragment> T loadDialogFragment(Class<T> fragmentClass) {

        T fragment = null;
        try {
            // newInstance needs a public no-argument constructor; any failure is rethrown as a
            // RuntimeException naming the class.
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Fragment " + fragmentClass.toString() + " has no empty constructor");
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // commit throws IllegalStateException once the activity has saved its state; that
        // exception is dropped, so the returned fragment may never be attached.
        try {
            transaction.commit();
        } catch (Exception e) {
            // Ignore
        }
        return fragment;
    }

    private final CategoryClickCallback mCategoryClickCallback = new CategoryClickCallback() {
        @Override
        public void onClick(View view, final Category category) {
            // Navigates only while the fragment is at least STARTED, so a click that arrives while
            // it is stopping starts no fragment transaction; the cast requires the host to be
            // MainActivity.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                ((MainActivity) getActivity()).showCategoryDetailFragment(category);
            }
        }
    };

    private final CategoryClickCallback mCategoryOptionsClickCallback = new CategoryClickCallback() {
        @Override
        public void onClick(View view, final Category item) {
            // A new popup is built for each click and anchored to the clicked options view.
            PopupMenu popup = new PopupMenu(getContext(), view);
            popup.inflate(R.menu.options_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.archive:
                            return true;

                        case R.id.edit:
                            // The row's current id, name and description are passed so that the
                            // dialog can prefill its form.
                            showDialog(item.getId(), item.getName(), item.getDescription());
                            return true;
                        case R.id.delete:
                            // Deletes by id through the repository, with no confirmation step.
                            mRepo.deleteCategory(item.getId());
                            return true;
                        default:
                            // Returning false leaves unknown menu items to other handlers.
                            return false;
                    }
                }
            });
            popup.show();
        }
    };

    private class onAddCategoryListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Id 0 and empty strings mark an add rather than an edit.
            showDialog(0, "", "");
        }
    }

    private class onStartEventListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            getActivity().startService(new Intent(getActivity(), ScoreService.class));
        }
    }

    private class onStopEventListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            getActivity().stopService(new Intent(getActivity(), ScoreService.class));
        }
    }

    /**
     * The values go in through the argument bundle, which survives the dialog being recreated; the
     * dialog reads them back by these key names.
     */
    void showDialog(int itemId, String name, String description) {

        DialogFragment newFragment = new CategoryAddDialogFragment();

        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        args.putString("name", name);
        args.putString("description", description);
        newFragment.setArguments(args);

        // Shown through the activity's fragment manager under the tag NoticeDialogFragment.
        newFragment.show(getActivity().getSupportFragmentManager(), "NoticeDialogFragment");
    }
}
