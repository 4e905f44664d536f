/*
 * Dialog for a category's name and description, in add mode or edit mode depending on the "itemId"
 * argument, which must be set before the dialog is shown. Edit mode fills the inputs from the
 * "name" and "description" arguments. The save button builds a CategoryEntity with that id and
 * hands it to the repository.
 */
package ubiquitous.patpad.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import ubiquitous.patpad.App;
import ubiquitous.patpad.DataRepository;
import ubiquitous.patpad.R;
import ubiquitous.patpad.databinding.DialogAddCategoryBinding;
import ubiquitous.patpad.db.entity.CategoryEntity;

/**
 * Dialog for adding or editing a category. It saves through the repository itself.
 */
public class CategoryAddDialogFragment extends DialogFragment {

    /**
     * Taken from the App singleton when the fragment is constructed, so that instance must exist
     * by then.
     */
    private final DataRepository mRepo = App.getInstance().getRepository();
    private DialogAddCategoryBinding mBinding;
    private int mItemId = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        // An itemId above 0 means edit, 0 means add.
        mItemId = getArguments().getInt("itemId");
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_add_category, container, false);

        mBinding.buttonCancelAddCategory.setOnClickListener(view -> dismiss());
        mBinding.buttonAddCategory.setOnClickListener(new onSaveCategoryButtonClick());

        if (mItemId > 0) {
            mBinding.buttonAddCategory.setText("Save");
            mBinding.nameInput.setText(getArguments().getString("name"));
            mBinding.descriptionInput.setText(getArguments().getString("description"));
            mBinding.title.setText("Edit Category");
        } else {
            mBinding.buttonAddCategory.setText("Add");
            mBinding.title.setText("Add Category");
        }

        return mBinding.getRoot();
    }

    public class onSaveCategoryButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The texts are read at click time, so empty inputs are saved as empty strings.
            CategoryEntity category = new CategoryEntity(mItemId, mBinding.nameInput.getText().toString(),
                    mBinding.descriptionInput.getText().toString());
            if (mItemId > 0) {
                mRepo.updateCategory(category);
            } else {
                // Wrapped as a one-item list because saving takes a list; here the id is 0, so
                // Room numbers the new row.
                mRepo.saveCategories(Arrays.asList(category));
            }
            // Dismisses on both paths, even when the inputs are empty.
            dismiss();
        }
    }
}
