package u9;

import android.view.View;

/**
 * Receives what the user does in the device lists of the device screen: the scanned devices and
 * the registered ones.
 */
public interface RegisteredView {

    /** The number of scanned devices listed changed. */
    void onDeviceCountChanged(int count);

    /** A scanned device row was chosen for pairing. */
    void onDeviceItemSelected(View view);

    /** A registered device row was chosen for pairing. */
    void onRegisteredItemSelected(View view);

    /** Scan for the registered device with this name and address, to connect to it. */
    void onScanRequested(String name, String address);

    /** Removes the registered device with this name and address. */
    void onRegisteredDeviceRemoved(String name, String address);
}
