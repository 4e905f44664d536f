/*
 * Background service that scans for BLE devices advertising the Patpad service, connects to each
 * one found, and turns incoming score packets into stored scores and status updates.
 * onStartCommand resets the status and starts the scan. The scan callback connects through
 * PatpadManager, whose data callback onDataReceived parses each packet, saves a ScoreEntity when
 * the counter advances and updates the status row with id 1. A static isScanning flag is shared by
 * all instances so a second scan is not started, and onDestroy tears down the scan, connection and
 * manager before marking the event inactive.
 */
package ubiquitous.patpad.services;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelUuid;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import ubiquitous.patpad.App;
import ubiquitous.patpad.DataRepository;
import ubiquitous.patpad.ble.adapter.ExtendedBluetoothDevice;
import ubiquitous.patpad.ble.profile.PatpadManager;
import ubiquitous.patpad.ble.profile.PatpadManagerCallbacks;
import ubiquitous.patpad.db.AppDatabase;
import ubiquitous.patpad.db.entity.ScoreEntity;
import ubiquitous.patpad.db.entity.StatusEntity;
import ubiquitous.patpad.utils.TimeHelper;
import ubiquitous.patpad.utils.utils;

public class ScoreService extends Service implements PatpadManagerCallbacks {
    /**
     * Field initializers run before the constructor body, so the repository is ready when the
     * constructor writes status.
     */
    private final DataRepository mRepo = App.getInstance().getRepository();
    private final AppDatabase mDatabase = App.getInstance().getDatabase();

    /**
     * Highest score counter seen since the last start; onDataReceived stores a score only when a
     * packet's counter exceeds it.
     */
    private int lastScoreCount = 0;
    private int lastScore = 0;

    /**
     * Static, so it is shared by every instance; startScan checks it, while stopScan and
     * onScanFailed clear it.
     */
    private static boolean isScanning;

    private static Timer timer;

    /**
     * local client wants to be able to call local functions on the service
     */
    private final IBinder mBinder = new MyBinder();

    private final PatpadManager mPatpadManager;

    public ScoreService() {
        mPatpadManager = new PatpadManager(this);
        mPatpadManager.setGattCallbacks(this);

        // If no scan is marked running, the result and count are reset to 16 and 0, the same
        // values onStartCommand writes.
        mRepo.updateStatusIsEventActive(isScanning);
        if(!isScanning) {
            mRepo.updateStatusLastScoreResult(16);
            mRepo.updateStatusLastScoreCount(0);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        mRepo.updateStatusIsEventActive(true);
        mRepo.updateStatusLastScoreResult(16);
        mRepo.updateStatusLastScoreCount(0);
        // The in-memory counter must be reset too, or packets from a device whose counter
        // restarted below the old value would never be saved.
        lastScoreCount = 0;
        lastScore = 0;

        startScan();

        // START_STICKY asks the system to restart the service if its process is killed.
        return START_STICKY;
    }

    public void connect(final ExtendedBluetoothDevice device) {
        mPatpadManager.connect(device.getDevice());
    }

    private void disconnect() {
        mPatpadManager.disconnect();
    }


    @Override
    public boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device) {
        // Battery notifications are requested for every device.
        return true;
    }

    @Override
    public void onDataReceived(byte[] data) {
        ReentrantLock lock = new ReentrantLock();

        // Runs before the length check, so every packet, even a short one, sends a battery
        // broadcast with the level from requestBatteryStatus.
        onBatteryValueReceived(null, mPatpadManager.requestBatteryStatus());

        // The score packet carries the result in byte 14
        if (data == null || data.length < 15) {
            return;
        }

        lock.lock();

        StatusEntity status = mRepo.loadStatusSync(1);

        // 16-bit little-endian score counter in bytes 2 and 3
        int scoreCount = (data[3] & 0xFF) << 8 | (data[2] & 0xFF);

        // Only a higher counter saves a new row, so repeated packets with the same count add
        // nothing; for example, bytes 2 and 3 of 0x05 and 0x01 give 261, stored once. data[14] is
        // a signed byte, so results above 127 arrive negative.
        if (scoreCount > lastScoreCount) {
            lastScore = data[14];
            lastScoreCount = scoreCount;

            // Id 0 lets Room generate the key; the participant id is fixed at 1 and the event
            // comes from the status row's last event.
            ScoreEntity score = new ScoreEntity(0, data[14], scoreCount, status.getLastEventId() , 1, TimeHelper.getUnixTimestamp());

            List<ScoreEntity> scores = Arrays.asList(score);
            mRepo.saveScores(scores);
        }

        // These status writes run for every packet of valid length, even when no score was saved.
        mRepo.updateStatusScoreId(data[14]);
        mRepo.updateStatusLastScoreResult(data[14]);
        mRepo.updateStatusLastScoreCount(scoreCount);

        lock.unlock();
    }

    @Override
    public void onBatteryValueReceived(final BluetoothDevice bluetoothDevice, final int value) {
        // Receivers register for the action ubiquitous.patpad and read the level from the
        // battery_value extra.
        Intent batteryBroadcastIntent = new Intent();
        batteryBroadcastIntent.setAction("ubiquitous.patpad");
        batteryBroadcastIntent.putExtra("battery_value", value);

        sendBroadcast(batteryBroadcastIntent);
    }

    @Override
    public void onBonded(final BluetoothDevice device) {

    }

    @Override
    public void onBondingRequired(final BluetoothDevice device) {

    }

    @Override
    public void onDataSent(boolean value) {

    }

    @Override
    public void onDeviceConnected(final BluetoothDevice device) {

    }

    @Override
    public void onDeviceConnecting(final BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnected(final BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnecting(final BluetoothDevice device) {

    }

    @Override
    public void onDeviceNotSupported(final BluetoothDevice device) {

    }



    @Override
    public void onDeviceReady(final BluetoothDevice device) {

    }

    @Override
    public void onError(final BluetoothDevice device,
                        final String message, final int errorCode) {

    }

    @Override
    public void onLinklossOccur(final BluetoothDevice device) {
    }

    @Override
    public void onServicesDiscovered(final BluetoothDevice device, final boolean optionalServicesFound) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer, then the scan, then the link, and closes the manager before marking the
        // event inactive, so the status shows a stopped service.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopScan();
        disconnect();
        mPatpadManager.close();

        mRepo.updateStatusIsEventActive(false);
        Toast.makeText(this, "Service Stopped...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts a BLE scan for devices advertising the Patpad service, unless one is already running.
     */
    public void startScan() {
        // Prevents a second scan while the static flag is set, and the flag also carries over to
        // any later instance.
        if(isScanning) return;

        // A report delay of 0 delivers each result through onScanResult one at a time instead of
        // in batches.
        final ScanSettings settings = new ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0)
            .setUseHardwareFilteringIfSupported(false)
            .build();

        final ParcelUuid uuid = new ParcelUuid(PatpadManager.PATP_UUID_SERVICE);

        //List with different filters
        final List<ScanFilter> filters = new ArrayList<>();
        // Only advertisements carrying the Patpad service UUID pass the filter; with hardware
        // filtering off, the filter is applied in software.
        final ScanFilter bleFilter = new ScanFilter.Builder()
                .setServiceUuid(uuid).build();
        filters.add(bleFilter);

        final BluetoothLeScannerCompat mScanner = BluetoothLeScannerCompat.getScanner();
        mScanner.startScan(filters, settings, scanCallback);

        Toast.makeText(this, "Start scanning...", Toast.LENGTH_SHORT).show();
        isScanning = true;
    }

    /**
     * Posts to toastHandler because run executes on the timer's thread, while toasts are shown
     * through the handler's looper.
     */
    private class mainTask extends TimerTask {
        private final DataRepository mRepo = App.getInstance().getRepository();


        @Override
        public void run() {
            toastHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Created during construction, so it is bound to the looper of the thread that built the
     * service.
     */
    private final Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(getApplicationContext(),
                    "The eagle has landed...", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Connects to every device found by the scan
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, final ScanResult result) {
            // If location is disabled in settings before app should scan BLE devices
            // then it's not required anymore and can be stopped.
            if (utils.isLocationRequired(ScoreService.this.getApplication())
                    && !utils.isLocationEnabled(ScoreService.this.getApplication())) {
                utils.markLocationNotRequired(ScoreService.this.getApplication());
            }

            // Each result is wrapped and connected at once, so a device seen repeatedly is passed
            // to connect each time.
            final ExtendedBluetoothDevice device = new ExtendedBluetoothDevice(result);
            device.setRssi(result.getRssi());
            device.setName(result.getScanRecord().getDeviceName());

            Toast.makeText(getApplicationContext(), "Device discovered", Toast.LENGTH_SHORT).show();
            connect(device);
        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
        }

        @Override
        public void onScanFailed(final int errorCode) {
            // Clearing the flag lets a later startScan try again.
            isScanning = false;
        }
    };

    public void stopScan() {
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        // Unregisters the same callback instance that startScan registered; clearing the flag
        // below lets the next start command scan again.
        scanner.stopScan(scanCallback);
        Toast.makeText(this, "Stop scanning...", Toast.LENGTH_SHORT).show();
        isScanning = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class MyBinder extends Binder {
        /**
         * Package-private, so only classes in this package can reach the service through the
         * binder.
         */
        ScoreService getService() {
            // Return this service instance so clients can call public methods
            return ScoreService.this;
        }
    }
}
