// Stand-in for a BLE peripheral's radio side (shared by the watch and speaker stand-ins): one GATT service on Robolectric's Bluetooth shadows.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A peripheral with one service holding a write and a notify characteristic. When the app opens a
 * GATT connection to its address, the link comes up a moment later (on the main looper), the
 * service is found on discovery, each frame the app writes is kept and handed to
 * {@link #handle(byte[])}, and {@link #send(byte[])} notifies the app once it has switched
 * notifications on through the 2902 descriptor.
 */
public abstract class BlePeripheral {

    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    /** Every frame the app wrote, in order. */
    public final List<byte[]> commands = new ArrayList<>();

    private final UUID serviceUuid;
    private final UUID writeUuid;
    private final UUID notifyUuid;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private boolean notifying;

    protected BlePeripheral(String name, String address, UUID service, UUID write, UUID notify) {
        this.serviceUuid = service;
        this.writeUuid = write;
        this.notifyUuid = notify;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** Answers one frame the app wrote. */
    protected abstract void handle(byte[] command);

    /** Shows the device to every running LE scan, as its advertisement would. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback callback
                : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            callback.onLeScan(device, -50, new byte[0]);
        }
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The device drops the link (out of range, switched off). */
    public void walkAway() {
        if (isConnected()) {
            shadowOf(gatt).notifyDisconnection(device.getAddress());
        }
    }

    /** The frames with the given opcode (first byte) the app wrote. */
    public List<byte[]> commands(int opcode) {
        List<byte[]> found = new ArrayList<>();
        for (byte[] command : commands) {
            if ((command[0] & 0xff) == opcode) {
                found.add(command);
            }
        }
        return found;
    }

    /** A notification from the device, sent a moment later if the app listens. */
    public void send(byte[] value) {
        byte[] copy = value.clone();
        main.post(() -> {
            if (notifying && isConnected()) {
                notify.setValue(copy);
                app.onCharacteristicChanged(gatt, notify);
            }
        });
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        notifying = false;
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Link());
        BluetoothGatt opened = gatt;
        main.post(() -> shadowOf(opened).notifyConnection(device.getAddress()));
    }

    /** Passes every event on to the app's callback and reads what the app writes. */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] command = characteristic.getValue().clone();
            app.onCharacteristicWrite(g, characteristic, status);
            if (writeUuid.equals(characteristic.getUuid())) {
                commands.add(command);
                handle(command);
            }
        }
    }
}
