/*
 * Adapter whose rows inflate the dialog_add_new_event layout, with the binding's callback taken
 * from the field mClickCallback.
 */
package ubiquitous.patpad.view;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ubiquitous.patpad.R;
import ubiquitous.patpad.databinding.DialogAddNewEventBinding;

public class EventAddNewDialogAdapter extends RecyclerView.Adapter<EventAddNewDialogAdapter.EventAddNewDialogViewHolder> {

    CommonClickCallback mClickCallback;

    public EventAddNewDialogAdapter(@Nullable CommonClickCallback clickCallback) {
    }

    @Override
    public EventAddNewDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DialogAddNewEventBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.dialog_add_new_event, parent, false);
        // Every holder created gets the same callback object from the field.
        binding.setCallback(mClickCallback);

        return new EventAddNewDialogViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(EventAddNewDialogViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Keeps the dialog binding together with its root view so that it can be reached through the
     * holder.
     */
    public class EventAddNewDialogViewHolder extends RecyclerView.ViewHolder {
        final DialogAddNewEventBinding binding;

        EventAddNewDialogViewHolder(DialogAddNewEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
