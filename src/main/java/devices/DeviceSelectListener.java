package devices;

import android.bluetooth.BluetoothDevice;

/**
 * Receives the device the user picks on the device screen: a scanned watch or band, a scanned
 * light speaker, or one of the registered devices (by its stored name and address).
 */
public interface DeviceSelectListener {

    void onDeviceClick(BluetoothDevice device);

    void onSpeakerClick(BluetoothDevice device);

    void onRegisteredDeviceClick(String displayName, String address);
}
