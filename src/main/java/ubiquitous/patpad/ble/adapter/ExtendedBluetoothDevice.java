/*
 * Wraps a BluetoothDevice found in a scan together with the name and RSSI it advertised. One
 * constructor fills the three fields from a ScanResult, and the other rebuilds them from a Parcel,
 * reading them in the order writeToParcel writes them.
 */
package ubiquitous.patpad.ble.adapter;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * A device found by a scan, with the name and signal strength it advertised. Parcelable, so it can
 * travel in an Intent.
 */
public class ExtendedBluetoothDevice implements Parcelable {
    private final BluetoothDevice device;
    private String name;
    private int rssi;

    public ExtendedBluetoothDevice(final ScanResult scanResult) {
        device = scanResult.getDevice();
        // A scan result may carry no scan record, and then the name stays null rather than the
        // call failing.
        name = scanResult.getScanRecord() != null ? scanResult.getScanRecord().getDeviceName() : null;
        rssi = scanResult.getRssi();
    }

    /**
     * Reads device, name and RSSI in the same order writeToParcel wrote them; changing either side
     * alone would misread every field after the change.
     */
    private ExtendedBluetoothDevice(final Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        name = in.readString();
        rssi = in.readInt();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeParcelable(device, flags);
        parcel.writeString(name);
        parcel.writeInt(rssi);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ExtendedBluetoothDevice> CREATOR = new Creator<ExtendedBluetoothDevice>() {
        @Override
        public ExtendedBluetoothDevice createFromParcel(final Parcel source) {
            return new ExtendedBluetoothDevice(source);
        }

        @Override
        public ExtendedBluetoothDevice[] newArray(final int size) {
            return new ExtendedBluetoothDevice[size];
        }
    };
}
