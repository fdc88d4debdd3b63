package com.td.upmood.ui.dashboard;

import android.bluetooth.BluetoothDevice;

import callback.BandCallback;

/**
 * Process-wide record of the current device links: the watch/band being connected, the callback
 * that hears about its link, and the status of the BLE and speaker links (0 disconnected,
 * 1 connecting, 2 connected).
 */
public final class ConnectionManager {

    /**
     * Status of one link.
     */
    public static final class LinkState {

        private int status;

        public int getStatus() {
            return status;
        }

        void setStatus(int status) {
            this.status = status;
        }
    }

    private static final LinkState bleState = new LinkState();
    private static final LinkState speakerState = new LinkState();
    private static BluetoothDevice device;
    private static BandCallback callback;

    private ConnectionManager() {
    }

    public static synchronized void setDevice(BluetoothDevice bluetoothDevice) {
        device = bluetoothDevice;
    }

    public static synchronized void setCallback(BandCallback bandCallback) {
        callback = bandCallback;
    }

    /**
     * Sets the status of the BLE link.
     */
    public static synchronized void setState(int state) {
        bleState.setStatus(state);
    }

    public static LinkState getBleState() {
        return bleState;
    }

    public static LinkState getSpeakerState() {
        return speakerState;
    }
}
