/*
 * Stands in for a Patpad pad in Robolectric tests: it builds its GATT services from the UUIDs that
 * PatpadManager declares and drives the app's scanner and GATT client through the shadows. Calls
 * have an order: construct, then advertise while the app scans, then acceptConnection once the app
 * has opened a connection. Only then can notify, sendPacket or dropLink run, since they use the
 * gatt field that acceptConnection sets. The steps that reach the main thread idle its looper, so
 * their effects are visible on return.
 */
package ubiquitous.patpad;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ubiquitous.patpad.ble.profile.PatpadManager;

/**
 * Plays a pad on Robolectric's Bluetooth shadows: it advertises the Patpad service to the running
 * scans, serves its GATT services to the client the app opened, and notifies packets and battery
 * levels on another thread, as the system's binder thread would.
 */
public final class Pad {

    static final String ADDRESS = "12:34:56:78:9A:BC";
    static final String NAME = "Pad 7";
    /**
     * Descriptor added, writable, to every characteristic the pad builds.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * All of the pad's GATT traffic goes through this device, found by ADDRESS on the default
     * adapter.
     */
    final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
    final BluetoothGattCharacteristic data;
    final BluetoothGattCharacteristic led;
    final BluetoothGattCharacteristic battery;
    private final List<BluetoothGattService> services = new ArrayList<>();
    /**
     * Null until acceptConnection picks the client the app opened.
     */
    BluetoothGatt gatt;

    /**
     * A pad with the Patpad and battery services, or, when not supported, with the battery service
     * alone.
     */
    Pad(boolean supported) throws Exception {
        shadowOf(device).setName(NAME);
        BluetoothGattService patpad = new BluetoothGattService(PatpadManager.PATP_UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data = characteristic(patpad, uuid("PATP_UUID_DATA_CHAR"), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        led = characteristic(patpad, uuid("PATP_UUID_LED_CHAR"), BluetoothGattCharacteristic.PROPERTY_WRITE);
        BluetoothGattService batteryService = new BluetoothGattService(uuid("BATTERY_SERVICE"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        battery = characteristic(batteryService, uuid("BATTERY_LEVEL_CHAR"),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        // Battery level starts at 100 until a test sets another value.
        battery.setValue(new byte[]{100});
        // An unsupported pad still builds the Patpad service and its characteristics but never
        // serves it.
        if (supported) {
            services.add(patpad);
        }
        services.add(batteryService);
    }

    /**
     * Reads a UUID from a static field of PatpadManager by name through reflection, so the pad
     * uses the same values as the app, private fields included.
     */
    private static UUID uuid(String name) throws Exception {
        Field field = PatpadManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return (UUID) field.get(null);
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties, 0);
        // Every characteristic gets the descriptor, whatever its properties.
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Answers the running scans with an advertisement of the Patpad service and the pad's name.
     */
    void advertise() throws Exception {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        // Each field of the record is a length byte counting its type byte and payload, followed
        // by the type and the payload.
        record.write(new byte[]{2, 0x01, 0x06});
        // The 128-bit service UUID is written least significant byte first: the low 64 bits, then
        // the high 64 bits, each little-endian.
        ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuid.putLong(PatpadManager.PATP_UUID_SERVICE.getLeastSignificantBits());
        uuid.putLong(PatpadManager.PATP_UUID_SERVICE.getMostSignificantBits());
        record.write(new byte[]{17, 0x07});
        record.write(uuid.array());
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        // For the five-byte name "Pad 7" the length byte is 6.
        record.write(new byte[]{(byte) (name.length + 1), 0x09});
        record.write(name);
        // Signal strength -50 and a timestamp of now.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -50, SystemClock.elapsedRealtimeNanos());
        // Only scans registered at this moment get the result; with none, nothing is delivered.
        for (ScanCallback callback : shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Accepts the connection the app asked for and serves the pad's services.
     */
    void acceptConnection() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Takes the most recent client the app opened for this device; with none the get throws.
        gatt = gatts.get(gatts.size() - 1);
        for (BluetoothGattService service : services) {
            // Each service is made discoverable, and notifications are allowed on each of its
            // characteristics, before the connection is reported.
            shadowOf(gatt).addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                shadowOf(gatt).allowCharacteristicNotification(characteristic);
            }
        }
        shadowOf(gatt).notifyConnection(ADDRESS);
        // Lets the app's main-thread reaction to the connection run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Notifies a packet: the counter in bytes 2-3 (little-endian), the result in byte 14.
     */
    void sendPacket(int count, int result) throws Exception {
        byte[] packet = new byte[16];
        // The counter is split low byte first: 258 gives 2 in byte 2 and 1 in byte 3. Counters
        // above 65535 keep only their low 16 bits, and a negative result such as -3 is stored as
        // its low byte.
        packet[2] = (byte) count;
        packet[3] = (byte) (count >> 8);
        packet[14] = (byte) result;
        notify(data, packet);
    }

    void notify(BluetoothGattCharacteristic characteristic, byte[] value) throws Exception {
        // The value is set and the client's callback called on a separate thread; join makes that
        // call finish before notify returns, though work the app posts elsewhere may still be
        // pending.
        Thread binder = new Thread(() -> {
            characteristic.setValue(value);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
        });
        binder.start();
        binder.join();
    }

    void dropLink() {
        // Reports the link lost for the pad's address, then lets the main thread react.
        shadowOf(gatt).notifyDisconnection(ADDRESS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
