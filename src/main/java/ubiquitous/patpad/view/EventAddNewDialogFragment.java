/*
 * Dialog that either adds a new event or edits an existing one, depending on the itemId argument.
 * For a positive id, onCreateView fills the name and description fields from the arguments and
 * wires the confirm button to edit; otherwise the form starts empty and the button adds. Both
 * confirm handlers read the two fields, report them to the target fragment, which must implement
 * EventAddNewDialogContractData, and then dismiss. Cancel only dismisses. Before the dialog is
 * shown, the caller must set arguments holding itemId and set a target fragment.
 */
package ubiquitous.patpad.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ubiquitous.patpad.App;
import ubiquitous.patpad.DataRepository;
import ubiquitous.patpad.R;
import ubiquitous.patpad.data.EventAddNewDialogContractData;
import ubiquitous.patpad.databinding.DialogAddNewEventBinding;
import ubiquitous.patpad.db.AppDatabase;

public class EventAddNewDialogFragment extends DialogFragment {

    private final DataRepository mRepo = App.getInstance().getRepository();
    private final AppDatabase mDatabase = App.getInstance().getDatabase();
    private DialogAddNewEventBinding mBinding;
    private EventAddNewDialogAdapter mEventAddDialogAdapter;
    private int mItemId = 0;

    /**
     * Returns a fragment with no arguments; onCreateView reads itemId from them, so the caller
     * still has to call setArguments before showing it.
     */
    public static EventAddNewDialogFragment newInstance() {
        return new EventAddNewDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Example: itemId 7 selects edit mode, while 0, or a missing key, which getInt returns as
        // 0, selects add mode.
        mItemId = getArguments().getInt("itemId");
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_add_new_event, container, false);

        // In edit mode the shared confirm button is relabelled and both fields are prefilled; in
        // add mode the fields stay as inflated.
        if (mItemId > 0) {
            Button addButton = mBinding.getRoot().findViewById(R.id.button_add_new_event);
            addButton.setOnClickListener(new onEditEventButtonClick());
            addButton.setText("Save");

            Button cancelButton = mBinding.getRoot().findViewById(R.id.button_cancel_add_new_event);
            cancelButton.setOnClickListener(new onCancelButtonClick());

            EditText edit = mBinding.getRoot().findViewById(R.id.name_input);
            edit.setText(getArguments().getString("name"));
            edit = mBinding.getRoot().findViewById(R.id.description_input);
            edit.setText(getArguments().getString("description"));

            TextView title = mBinding.getRoot().findViewById(R.id.title);
            title.setText("Edit Event");
        } else {
            Button addButton = mBinding.getRoot().findViewById(R.id.button_add_new_event);
            addButton.setOnClickListener(new onAddEventButtonClick());
            addButton.setText("Add");

            Button cancelButton = mBinding.getRoot().findViewById(R.id.button_cancel_add_new_event);
            cancelButton.setOnClickListener(new onCancelButtonClick());

            TextView title = mBinding.getRoot().findViewById(R.id.title);
            title.setText("Add Event");
        }

        return mBinding.getRoot();
    }

    public class onCancelButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            dismiss();
        }
    }

    public class onEditEventButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The target fragment is cast to the contract type, so a target that does not
            // implement it throws ClassCastException on click.
            EventAddNewDialogContractData listener = (EventAddNewDialogContractData) getTargetFragment();
            // The fields are read from getView() at click time, so the text the user has just
            // typed is what gets sent.
            String name = ((EditText) getView().findViewById(R.id.name_input)).getText().toString();
            String description = ((EditText) getView().findViewById(R.id.description_input)).getText().toString();

            // mItemId, stored in onCreateView, tells the listener which event to update.
            listener.editEvent(mItemId, name, description);
            dismiss();
        }
    }

    public class onAddEventButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            EventAddNewDialogContractData listener = (EventAddNewDialogContractData) getTargetFragment();
            String name = ((EditText) getView().findViewById(R.id.name_input)).getText().toString();
            String description = ((EditText) getView().findViewById(R.id.description_input)).getText().toString();

            // A new event is reported with no id; the listener decides how to store it.
            listener.addNewEvent(name, description);
            dismiss();
        }
    }
}
