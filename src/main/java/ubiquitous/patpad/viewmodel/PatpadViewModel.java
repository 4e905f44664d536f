package ubiquitous.patpad.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import no.nordicsemi.android.log.LogSession;
import no.nordicsemi.android.log.Logger;

import ubiquitous.patpad.App;
import ubiquitous.patpad.DataRepository;
import ubiquitous.patpad.R;
import ubiquitous.patpad.ble.adapter.ExtendedBluetoothDevice;
import ubiquitous.patpad.ble.profile.PatpadManager;
import ubiquitous.patpad.ble.profile.PatpadManagerCallbacks;
import ubiquitous.patpad.db.AppDatabase;
import ubiquitous.patpad.db.entity.ScoreEntity;
import ubiquitous.patpad.db.entity.StatusEntity;
import ubiquitous.patpad.utils.TimeHelper;

    /**
     * The Patpad ViewModel class that is responsible for preparing and managing the data for
     * {@link ubiquitous.patpad.view.PatpadActivity PatpadActivity}.
     * It observes the current connection state of the device, as well as the Score state and updates
     * the UI accordingly.
     * It connects to the desired device when {@link #connect(ExtendedBluetoothDevice)} is called.
     * This class contains logic to send to, and receive from the Patpad device of each
     * connected device.
     */
    public class PatpadViewModel extends AndroidViewModel implements PatpadManagerCallbacks
    {
        private final DataRepository mRepo;
        private final AppDatabase mDatabase;
        /**
         * Registered below as its callback target, so every connection event from this manager
         * lands in this class.
         */
        private final PatpadManager mPatpadManager;
        /**
         * These are written with postValue, which works from the BLE callback thread. Several
         * posts before the main thread runs collapse into the last one, so a brief state like
         * connecting may never be shown.
         */
        private final MutableLiveData<String> mConnectionState = new MutableLiveData<>();
        private final MutableLiveData<Boolean> mIsConnected = new MutableLiveData<>();
        /**
         * Carries no value; observers react to each post of null.
         */
        private final MutableLiveData<Void> mOnDeviceReady = new MutableLiveData<>();
        private final MutableLiveData<Integer> mScoreState = new MutableLiveData<>();

        public PatpadViewModel(@NonNull Application application) {
            super(application);
            mRepo = App.getInstance().getRepository();
            mDatabase = App.getInstance().getDatabase();
            mPatpadManager = new PatpadManager(getApplication());
            // Without this the manager reports to no one.
            mPatpadManager.setGattCallbacks(this);
        }

        public LiveData<Void> isDeviceReady() {
            return mOnDeviceReady;
        }

        public LiveData<String> getConnectionState() {
            return mConnectionState;
        }

        public LiveData<Boolean> isConnected() {
            return mIsConnected;
        }

        public LiveData<Integer> getScoreState() {
            return mScoreState;
        }

        /**
         * Connects to the gatt server hosted on patpad device
         *
         * @param device the device to connect to
         */
        public void connect(final ExtendedBluetoothDevice device) {
            // Each connect call opens a new log session keyed by the device address and name.
            final LogSession logSession = Logger.newSession(getApplication(), null, device.getAddress(),
                    device.getName());
            mPatpadManager.setLogger(logSession);
            mPatpadManager.connect(device.getDevice());
        }

        /**
         * Disconnect from the gatt server
         */
        private void disconnect() {
            mPatpadManager.disconnect();
        }

        /**
         * Send data to the patpad device
         *
         * @param data data to be send
         */
        public void toggleLED(boolean data) {
            mPatpadManager.send(data);
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            // Runs only when the owner is finished for good, not on rotation. It disconnects only
            // if a link is still up, then closes the GATT client, pending connection included.
            if (mPatpadManager.isConnected()) {
                disconnect();
            }
            mPatpadManager.close();
        }

        //region PatpadManagerCallback implementation

        /***
         * Once data from the patpad device is read and received, parse the raw data that
         * is passed to this callback.
         * @param data new data received from the gatt server
         */
        @Override
        public void onDataReceived(final byte[] data) {
            // Byte 14 holds the score, so packets shorter than 15 bytes, or null, are dropped.
            if (data == null || data.length < 15) {
                return;
            }
            // A Java byte is signed, so the score ranges from -128 to 127, and a raw 0xFF arrives
            // as -1. The score count below ranges over 0..65535; for example, byte 2 = 0x34 and
            // byte 3 = 0x12 give 0x1234 = 4660.
            int score = data[14];
            // little-endian 16-bit value from bytes 2 and 3
            int scoreCount = ((data[3] & 0xff) << 8 | (data[2] & 0xff));

            // The screen shows the score before it is stored.
            mScoreState.postValue(score);

            // save score to database
            StatusEntity lastStatus = mRepo.loadStatusSync(1);
            // Ties the score to the last event id in status row 1. It is stamped with TimeHelper's
            // Unix timestamp alongside the pad's own 16-bit score count.
            ScoreEntity newScoreEntity = new ScoreEntity(0, score, scoreCount,
                                                         lastStatus.getLastEventId(), 1,
                                                         TimeHelper.getUnixTimestamp());
            // saveScores takes a list, so the single score is wrapped.
            List<ScoreEntity> scores = Arrays.asList(newScoreEntity);
            mRepo.saveScores(scores);
        }

        @Override
        public void onDataSent(final boolean success) {
            // no implementation needed
        }

        @Override
        public void onDeviceConnecting(@NonNull final BluetoothDevice device) {
            mConnectionState.postValue(getApplication().getString(R.string.state_connecting));
        }

        @Override
        public void onDeviceConnected(@NonNull final BluetoothDevice device) {
            // True only marks the link; the screen waits for onDeviceReady before showing the
            // device.
            mIsConnected.postValue(true);
            mConnectionState.postValue(getApplication().getString(R.string.state_discovering_services));
        }

        @Override
        public void onDeviceDisconnecting(@NonNull final BluetoothDevice device) {
            // Disconnecting, disconnection and link loss all post false, which makes
            // PatpadActivity finish.
            mIsConnected.postValue(false);
        }

        @Override
        public void onDeviceDisconnected(@NonNull final BluetoothDevice device) {
            mIsConnected.postValue(false);
        }

        @Override
        public void onLinklossOccur(@NonNull final BluetoothDevice device) {
            mIsConnected.postValue(false);
        }

        @Override
        public void onServicesDiscovered(@NonNull final BluetoothDevice device,
                                         final boolean optionalServicesFound) {
            mConnectionState.postValue(getApplication().getString(R.string.state_initializing));
        }

        @Override
        public void onDeviceReady(@NonNull final BluetoothDevice device) {
            mConnectionState.postValue(getApplication().getString(R.string.state_discovering_services_completed, device.getName()));
            // Void LiveData can only carry null; the post itself is the signal.
            mOnDeviceReady.postValue(null);
        }

        @Override
        public void onBatteryValueReceived(@NonNull final BluetoothDevice device, final int value) {
            // no implementation needed
        }

        @Override
        public boolean shouldEnableBatteryLevelNotifications(@NonNull final BluetoothDevice device) {
            return false;
        }

        @Override
        public void onBonded(@NonNull final BluetoothDevice device) {
            // no implementation needed
        }

        @Override
        public void onBondingRequired(@NonNull final BluetoothDevice device) {
            // no implementation needed
        }

        @Override
        public void onDeviceNotSupported(@NonNull final BluetoothDevice device) {
            // no implementation needed
        }

        @Override
        public void onError(@NonNull final BluetoothDevice device, @NonNull final String message, final int errorCode) {
            // no implementation needed
        }

        //endregion
    }
