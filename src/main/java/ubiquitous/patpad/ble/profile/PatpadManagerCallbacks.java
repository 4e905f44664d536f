package ubiquitous.patpad.ble.profile;

import android.bluetooth.BluetoothDevice;

/**
 * What PatpadManager reports about the link to a pad and the data it sends.
 */
public interface PatpadManagerCallbacks {

    void onDeviceConnecting(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnecting(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    /**
     * The link dropped without the app asking for it.
     */
    void onLinklossOccur(BluetoothDevice device);

    /**
     * The Patpad service was found; optionalServicesFound tells whether the battery service was
     * too.
     */
    void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound);

    /**
     * Notifications are enabled: the pad can send data.
     */
    void onDeviceReady(BluetoothDevice device);

    boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device);

    void onBatteryValueReceived(BluetoothDevice device, int value);

    void onBondingRequired(BluetoothDevice device);

    void onBonded(BluetoothDevice device);

    void onError(BluetoothDevice device, String message, int errorCode);

    /**
     * The device lacks the Patpad service.
     */
    void onDeviceNotSupported(BluetoothDevice device);

    /**
     * A data packet notified by the pad.
     */
    void onDataReceived(byte[] data);

    void onDataSent(boolean success);
}
