/*
 * Shows one event's details and its score list, starts or stops ScoreService from the activity's
 * floating action button, and shows a battery percentage received by broadcast. onCreateView
 * builds the score adapter and sets the FAB to stop or start, depending on whether ScoreService is
 * already running. It also registers a receiver for the ubiquitous.patpad action, which
 * onDestroyView unregisters. onActivityCreated creates an EventViewModel for the event id in the
 * arguments and feeds its event, status and score LiveData back into the view model and the
 * adapter. Starting needs the Bluetooth and location permissions and an enabled Bluetooth adapter;
 * after that the repository's status is pointed at this event, and the start and stop listeners
 * swap each other in on the FAB.
 */
package ubiquitous.patpad.view;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.master.permissionhelper.PermissionHelper;

import java.util.List;

import ubiquitous.patpad.App;
import ubiquitous.patpad.DataRepository;
import ubiquitous.patpad.R;
import ubiquitous.patpad.databinding.FragmentEventBinding;
import ubiquitous.patpad.db.AppDatabase;
import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.db.entity.ScoreEntity;
import ubiquitous.patpad.db.entity.StatusEntity;
import ubiquitous.patpad.model.Score;
import ubiquitous.patpad.services.ScoreService;
import ubiquitous.patpad.viewmodel.EventViewModel;


public class EventFragment extends Fragment {

    /**
     * Argument key under which createFragment stores the event id.
     */
    private static final String KEY_EVENT_ID = "event_id";
    private static final String KEY_CATEGORY_ID = "category_id";
    /**
     * Set by createFragment and shared by all instances, so it holds the id from the most recent
     * createFragment call. onStartEventListener writes this fragment's own argument instead.
     */
    private static int eventId = 0;
    private static int categoryId = 0;
    PendingIntent pendingIntent;
    BroadcastReceiver broadcastReceiver;
    private FragmentEventBinding mBinding;
    private ScoreAdapter mScoreAdapter;
    private final DataRepository mRepo = App.getInstance().getRepository();
    private final AppDatabase mDatabase = App.getInstance().getDatabase();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_event, container, false);

        // Created before subscribeToModel registers the observer that pushes score lists into it.
        mScoreAdapter = new ScoreAdapter(mScoreClickCallback);
        mBinding.scoreRecyclerView.setAdapter(mScoreAdapter);

        FloatingActionButton addFab = getActivity().findViewById(R.id.fab);

        // Checking for a running service lets the button show stop when the fragment is recreated
        // while the service keeps running.
        if (isServiceRunning())     {
            addFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_playback_stop));
            addFab.setOnClickListener(new onStopEventListener());
        }
        else {
            addFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_rocket));
            addFab.setOnClickListener(new onStartEventListener());
        }
        addFab.show();

        // Paired with the unregister in onDestroyView, so the receiver lives exactly as long as
        // the view and mBinding is set whenever it fires.
        setupBroadcastReceiver();

        return mBinding.getRoot();
    }


    /**
     * Compares the full class name of each running service with ScoreService's; the string literal
     * has to be changed if that class is moved or renamed.
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("ubiquitous.patpad.services.ScoreService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void setupBroadcastReceiver() {

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int value = intent.getExtras().getInt("battery_value");
                // Example: a battery_value of 10 tints the badge with the empty colour, while 11
                // uses the light primary colour.
                if (value <= 10)
                    mBinding.battery.setBackgroundTintList(getResources().getColorStateList(R.color.colorBatteryEmpty));
                else
                    mBinding.battery.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryLight));

                // Shown as the number followed by a percent sign, for example 42%.
                mBinding.battery.setText(String.valueOf(value) + "%");
            }
        };

        // Only broadcasts with the action ubiquitous.patpad reach this receiver.
        getContext().registerReceiver(broadcastReceiver, new IntentFilter("ubiquitous.patpad"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The Factory passes the id that createFragment wrote under KEY_EVENT_ID into the view
        // model.
        final EventViewModel viewModel = ViewModelProviders.of(this,
                new EventViewModel.Factory(getActivity().getApplication(), getArguments().getInt(KEY_EVENT_ID)))
                .get(EventViewModel.class);

        // Setting the view model on the binding lets the layout bind to the event and status that
        // the observers below store in it.
        mBinding.setEventViewModel(viewModel);
        subscribeToModel(viewModel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(broadcastReceiver);
    }

    private void subscribeToModel(final EventViewModel model) {
        // Each observer copies the latest LiveData value into the view model, so the bound layout
        // follows the current event and status.
        model.getObservableEvent().observe(this, new Observer<EventEntity>() {
            @Override
            public void onChanged(@Nullable EventEntity eventEntity) {
                model.setEvent(eventEntity);
            }
        });

        model.getObservableStatus().observe(this, new Observer<StatusEntity>() {
            @Override
            public void onChanged(@Nullable StatusEntity statusEntity) {
                model.setStatus(statusEntity);
            }
        });

        model.getScores().observe(this, new Observer<List<ScoreEntity>>() {
            @Override
            public void onChanged(@Nullable List<ScoreEntity> scoreList) {
                if (scoreList != null) {
                    mBinding.setIsLoading(false);
                    mScoreAdapter.setScoreList(scoreList);
                    // Scrolls after each update so that the last score in the list is visible.
                    mBinding.scoreRecyclerView.scrollToPosition(scoreList.size() - 1);
                } else {
                    mBinding.setIsLoading(true);
                }
            }
        });
    }

    /**
     * Taps on a score are accepted but cause no action.
     */
    private final ScoreClickCallback mScoreClickCallback = new ScoreClickCallback() {
        @Override
        public void onClick(Score score) {

        }
    };


    /**
     * Acts only when the default adapter is disabled: it asks the user and, on Yes, calls enable,
     * which turns Bluetooth on asynchronously.
     */
    private void AskForBluetooth() {

        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());

            alertDialogBuilder.setTitle("Bluetooth");

            // set dialog message
            alertDialogBuilder.setMessage("Bluetooth is needed. Enable now?");

            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getContext(), "Yes button Clicked!",
                            Toast.LENGTH_LONG).show();
                    dialog.dismiss();

                    mBluetoothAdapter.enable();

                }

            });

            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getContext(), "No button Clicked!",
                            Toast.LENGTH_LONG).show();
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();

            // show alert
            alertDialog.show();

        }
    }

    private class onStartEventListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Asks for both Bluetooth permissions and fine location; only onPermissionGranted does
            // anything, so a denial leaves the button unchanged.
            PermissionHelper permissionHelper = new PermissionHelper(
                    getActivity(),
                    new String[]{"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.ACCESS_FINE_LOCATION"},
                    100);
            permissionHelper.request(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted() {

                    final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (!mBluetoothAdapter.isEnabled()) {
                        // Returns without starting the service, so once Bluetooth is on the user
                        // has to press the button again.
                        AskForBluetooth();
                        return;
                    }

                    // The service starts first, then the FAB becomes the stop button, and finally
                    // the repository status is pointed at this fragment's own argument id.
                    getActivity().startService(new Intent(getActivity(), ScoreService.class));

                    FloatingActionButton addFab = getActivity().findViewById(R.id.fab);
                    addFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_playback_stop));
                    addFab.setOnClickListener(new onStopEventListener());
                    mRepo.updateStatusEventId(getArguments().getInt(KEY_EVENT_ID));
                }

                @Override
                public void onIndividualPermissionGranted(String[] grantedPermission) {
                }

                @Override
                public void onPermissionDenied() {
                }

                @Override
                public void onPermissionDeniedBySystem() {
                }
            });
        }
    }


    private class onStopEventListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Stops the service and gives the FAB back its rocket icon and start action.
            getActivity().stopService(new Intent(getActivity(), ScoreService.class));

            FloatingActionButton addFab = getActivity().findViewById(R.id.fab);
            addFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_rocket));
            addFab.setOnClickListener(new onStartEventListener());
        }
    }

    /**
     * The id goes into the arguments, which onActivityCreated and the start of the service read,
     * and into the static field.
     */
    public static EventFragment createFragment(int eventId) {
        EventFragment.eventId = eventId;
        EventFragment fragment = new EventFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_EVENT_ID, eventId);
        // The argument bundle survives fragment recreation, while state held only in instance
        // fields does not.
        fragment.setArguments(args);
        return fragment;

    }
}
