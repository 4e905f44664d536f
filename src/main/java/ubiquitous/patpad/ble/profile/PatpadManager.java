/*
 * Drives one GATT connection to a Patpad. connect opens the link, and the GATT callback discovers
 * services once connected and finds the data, LED and battery characteristics. It then queues the
 * notification setup and a final "ready" step. Every GATT request goes through enqueue:
 * nextOperation starts one at a time under the mBusy flag, and each completion callback calls
 * operationCompleted to release the next. Link events and received data go out through
 * PatpadManagerCallbacks, which must be set before connect.
 */
package ubiquitous.patpad.ble.profile;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import no.nordicsemi.android.log.LogContract;
import no.nordicsemi.android.log.LogSession;
import no.nordicsemi.android.log.Logger;

/**
 * GATT client of one Patpad: connects, finds the Patpad service, enables its notifications and
 * reports through {@link PatpadManagerCallbacks}. GATT allows one operation at a time, so
 * descriptor writes, reads and writes wait in a queue until the one before has completed.
 */
public class PatpadManager {
    /**
     * The Patpad service, and its characteristics: the data the pad notifies and the LED it lights.
     */
    public static final UUID PATP_UUID_SERVICE = UUID.fromString("7a6b0001-4d2f-4c5a-9e3b-2f1a7c0d5e01");
    private static final UUID PATP_UUID_DATA_CHAR = UUID.fromString("7a6b0002-4d2f-4c5a-9e3b-2f1a7c0d5e01");
    private static final UUID PATP_UUID_LED_CHAR = UUID.fromString("7a6b0003-4d2f-4c5a-9e3b-2f1a7c0d5e01");
    /**
     * The standard battery service and its battery level.
     */
    private static final UUID BATTERY_SERVICE = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_LEVEL_CHAR = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");
    /**
     * Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE to it
     * makes the pad start sending notifications for that characteristic.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context mContext;
    /**
     * mQueue and mBusy are read and changed only while holding the mQueue lock, because enqueue
     * can run on the caller's thread while completions arrive on the GATT callback.
     */
    private final Queue<Operation> mQueue = new LinkedList<>();
    private PatpadManagerCallbacks mCallbacks;
    private LogSession mLogSession;
    private BluetoothDevice mDevice;
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mDataCharacteristic;
    private BluetoothGattCharacteristic mLedCharacteristic;
    private BluetoothGattCharacteristic mBatteryLevelCharacteristic;
    /**
     * True from the connected callback until a disconnect callback or close; disconnect issues a
     * GATT disconnect only while this is set.
     */
    private boolean mConnected;
    /**
     * Set by disconnect and cleared by connect, so that a later drop is reported as
     * onDeviceDisconnected rather than as a link loss.
     */
    private boolean mUserDisconnected;
    /**
     * True while a started operation is waiting for its completion callback; nextOperation will
     * not start another until operationCompleted or a disconnect clears it.
     */
    private boolean mBusy;
    /**
     * Updated only from the battery characteristic's first byte read as unsigned, so it ranges
     * over 0 to 255 once set.
     */
    private int mBatteryValue = -1;

    /**
     * start returns true when the GATT request was issued and a completion callback will follow;
     * false means no callback is coming, so the queue moves straight on.
     */
    private interface Operation {
        boolean start(BluetoothGatt gatt);
    }

    public PatpadManager(final Context context) {
        mContext = context;
    }

    public void setGattCallbacks(final PatpadManagerCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void setLogger(final LogSession session) {
        mLogSession = session;
    }

    /**
     * autoConnect is false, so Android makes one direct connection attempt instead of waiting in
     * the background for the device to appear.
     */
    public void connect(final BluetoothDevice device) {
        mDevice = device;
        mUserDisconnected = false;
        log(LogContract.Log.Level.INFO, "Connecting to " + device.getAddress());
        mCallbacks.onDeviceConnecting(device);
        mGatt = device.connectGatt(mContext, false, mGattCallback);
    }

    /**
     * The flag is set even when not connected, so a disconnect callback from a connection still in
     * progress is also reported as user-initiated.
     */
    public void disconnect() {
        mUserDisconnected = true;
        if (mGatt != null && mConnected) {
            log(LogContract.Log.Level.INFO, "Disconnecting");
            mCallbacks.onDeviceDisconnecting(mDevice);
            mGatt.disconnect();
        }
    }

    /**
     * Clearing the queue and mBusy here keeps operations from the old link from running on the
     * next connection.
     */
    public void close() {
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
        mConnected = false;
        synchronized (mQueue) {
            mQueue.clear();
            mBusy = false;
        }
    }

    public boolean isConnected() {
        return mConnected;
    }

    /**
     * Writes the LED state to the pad: 1 lights it, 0 puts it out.
     */
    public void send(final boolean on) {
        // The LED characteristic is found during service discovery, so a call made before then, or
        // on a pad without it, is dropped.
        if (mLedCharacteristic == null) {
            return;
        }
        enqueue(gatt -> {
            // The value is set when the operation runs, not when it is queued, so queued writes
            // each send their own state in queue order.
            mLedCharacteristic.setValue(new byte[]{(byte) (on ? 1 : 0)});
            return gatt.writeCharacteristic(mLedCharacteristic);
        });
    }

    /**
     * Asks the pad for a fresh battery reading, which arrives through onBatteryValueReceived, and
     * returns the last one known (-1 before the first).
     */
    public int requestBatteryStatus() {
        if (mBatteryLevelCharacteristic != null) {
            // The read result comes back through onCharacteristicRead, which passes it down the
            // same path as a notification.
            enqueue(gatt -> gatt.readCharacteristic(mBatteryLevelCharacteristic));
        }
        return mBatteryValue;
    }

    private void enableNotifications(final BluetoothGattCharacteristic characteristic) {
        enqueue(gatt -> {
            // setCharacteristicNotification only enables local delivery; the descriptor write
            // below is what asks the pad to notify. A missing descriptor returns false, so the
            // queue skips this step.
            gatt.setCharacteristicNotification(characteristic, true);
            final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor == null) {
                return false;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return gatt.writeDescriptor(descriptor);
        });
    }

    /**
     * Calling nextOperation right away starts the operation at once when the queue was idle;
     * otherwise it waits behind the running one.
     */
    private void enqueue(final Operation operation) {
        synchronized (mQueue) {
            mQueue.add(operation);
        }
        nextOperation();
    }

    /**
     * Starts the next queued operation unless one is running. An operation that fails to start is
     * skipped.
     */
    private void nextOperation() {
        while (true) {
            final Operation operation;
            final BluetoothGatt gatt;
            synchronized (mQueue) {
                // Stops when an operation is in flight, nothing is queued, or there is no GATT
                // object after close.
                if (mBusy || mQueue.isEmpty() || mGatt == null) {
                    return;
                }
                operation = mQueue.poll();
                gatt = mGatt;
                mBusy = true;
            }
            // When start returns true, the loop leaves mBusy set and returns; the completion
            // callback will continue the queue.
            if (operation.start(gatt)) {
                return;
            }
            synchronized (mQueue) {
                mBusy = false;
            }
        }
    }

    private void operationCompleted() {
        synchronized (mQueue) {
            mBusy = false;
        }
        nextOperation();
    }

    private void log(final int level, final String message) {
        if (mLogSession != null) {
            Logger.log(mLogSession, level, message);
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            // Discovery starts only after a successful connect; its result arrives in
            // onServicesDiscovered.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                log(LogContract.Log.Level.INFO, "Connected, discovering services");
                mConnected = true;
                mCallbacks.onDeviceConnected(gatt.getDevice());
                gatt.discoverServices();
                return;
            }
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Captured before clearing so the three cases below can be told apart. For
                // example, after disconnect() the user flag gives onDeviceDisconnected; a drop
                // while connected without it gives onLinklossOccur; a failed first attempt, never
                // connected, also gives onDeviceDisconnected.
                final boolean wasConnected = mConnected;
                mConnected = false;
                synchronized (mQueue) {
                    mQueue.clear();
                    mBusy = false;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    log(LogContract.Log.Level.ERROR, "Connection error " + status);
                    mCallbacks.onError(gatt.getDevice(), "Connection state error", status);
                }
                if (mUserDisconnected) {
                    log(LogContract.Log.Level.INFO, "Disconnected");
                    mCallbacks.onDeviceDisconnected(gatt.getDevice());
                } else if (wasConnected) {
                    log(LogContract.Log.Level.WARNING, "Link lost");
                    mCallbacks.onLinklossOccur(gatt.getDevice());
                } else {
                    mCallbacks.onDeviceDisconnected(gatt.getDevice());
                }
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                mCallbacks.onError(gatt.getDevice(), "Service discovery error", status);
                return;
            }
            final BluetoothGattService service = gatt.getService(PATP_UUID_SERVICE);
            // Without the data characteristic the device is treated as unsupported and the link is
            // closed, even if the service itself exists.
            mDataCharacteristic = service != null ? service.getCharacteristic(PATP_UUID_DATA_CHAR) : null;
            if (mDataCharacteristic == null) {
                log(LogContract.Log.Level.WARNING, "Patpad service not found");
                mCallbacks.onDeviceNotSupported(gatt.getDevice());
                disconnect();
                return;
            }
            mLedCharacteristic = service.getCharacteristic(PATP_UUID_LED_CHAR);
            final BluetoothGattService batteryService = gatt.getService(BATTERY_SERVICE);
            mBatteryLevelCharacteristic = batteryService != null ? batteryService.getCharacteristic(BATTERY_LEVEL_CHAR) : null;
            log(LogContract.Log.Level.INFO, "Services discovered");
            mCallbacks.onServicesDiscovered(gatt.getDevice(), mBatteryLevelCharacteristic != null);

            enableNotifications(mDataCharacteristic);
            // Battery notifications are queued only when the pad has the characteristic and the
            // callbacks ask for them.
            if (mBatteryLevelCharacteristic != null && mCallbacks.shouldEnableBatteryLevelNotifications(gatt.getDevice())) {
                enableNotifications(mBatteryLevelCharacteristic);
            }
            // The ready step is queued last, so it runs only after every notification descriptor
            // write before it has completed. It returns false because it issues no GATT request,
            // which lets the queue go on at once.
            enqueue(readyGatt -> {
                log(LogContract.Log.Level.INFO, "Device ready");
                mCallbacks.onDeviceReady(readyGatt.getDevice());
                return false;
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                mCallbacks.onError(gatt.getDevice(), "Enabling notifications failed", status);
            }
            // Completes the operation whatever the status, so a failed write does not stall the
            // queue.
            operationCompleted();
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A successful read goes through the notification handler, so a requested battery
                // reading reaches onBatteryValueReceived in the same way a notified one does.
                onCharacteristicChanged(gatt, characteristic);
            } else {
                mCallbacks.onError(gatt.getDevice(), "Reading failed", status);
            }
            operationCompleted();
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                mCallbacks.onError(gatt.getDevice(), "Writing failed", status);
            }
            mCallbacks.onDataSent(status == BluetoothGatt.GATT_SUCCESS);
            operationCompleted();
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            if (BATTERY_LEVEL_CHAR.equals(characteristic.getUuid())) {
                // FORMAT_UINT8 at offset 0 reads the first byte as unsigned; for example, a byte
                // of 0x64 gives 100.
                mBatteryValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                log(LogContract.Log.Level.APPLICATION, "Battery level " + mBatteryValue + "%");
                mCallbacks.onBatteryValueReceived(gatt.getDevice(), mBatteryValue);
            } else if (PATP_UUID_DATA_CHAR.equals(characteristic.getUuid())) {
                mCallbacks.onDataReceived(characteristic.getValue());
            }
        }
    };
}
