package com.td.upmood.data;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import app.listener.StringHelper;

import logging.Logger;

import java.util.Arrays;
import java.util.UUID;

/**
 * Bound service that owns the GATT connection to the Bluetooth light speaker and frames the light
 * commands written to it.
 *
 * <p>Speaker protocol: service {@link #SERVICE_UUID}; commands are written to
 * {@link #WRITE_UUID}, replies arrive as notifications on {@link #NOTIFY_UUID}. A frame is
 * {@code [opcode, payload length, payload..., checksum]}, the checksum being the low 8 bits of the
 * sum of all bytes before it. Opcodes: 01 color (payload r, g, b), 02 brightness (payload level
 * 01 off, 02 medium, 03 max), 06 mode (payload 01 normal, 02 breathing, 03 music), 03 ask the
 * light mode, 04 ask the brightness. The speaker answers 03 and 04 with
 * {@code [03|04, 01, value, checksum]} and every set command with {@code [05, 01, 00, checksum]}.
 *
 * <p>Each reply is stored in {@link #responseData} and announced with the
 * {@code SPEAKER_RESPONSE} broadcast; the link state with {@code SPEAKER_CONNECTED} and
 * {@code SPEAKER_DISCONNECTED}.
 */
public class SpeakerService extends Service {

    public static final String ACTION_CONNECTED = "taison.digital.upmood.SPEAKER_CONNECTED";
    public static final String ACTION_DISCONNECTED = "taison.digital.upmood.SPEAKER_DISCONNECTED";
    public static final String ACTION_RESPONSE = "taison.digital.upmood.SPEAKER_RESPONSE";

    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final byte OP_COLOR = 0x01;
    public static final byte OP_BRIGHTNESS = 0x02;
    public static final byte OP_GET_MODE = 0x03;
    public static final byte OP_GET_BRIGHTNESS = 0x04;
    public static final byte OP_ACK = 0x05;
    public static final byte OP_MODE = 0x06;

    public static final byte BRIGHTNESS_OFF = 0x01;
    public static final byte BRIGHTNESS_MEDIUM = 0x02;
    public static final byte BRIGHTNESS_MAX = 0x03;

    public static final byte MODE_NORMAL = 0x01;
    public static final byte MODE_BREATHING = 0x02;
    public static final byte MODE_MUSIC = 0x03;

    private static final String TAG = "SpeakerService";

    /**
     * The last reply of the speaker, replaced by each notification.
     */
    public byte[] responseData = new byte[0];

    private final IBinder binder = new SpeakerBinder();

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt gatt;
    private String connectedAddress;
    private BluetoothGattCharacteristic writeCharacteristic;

    public class SpeakerBinder extends Binder {
        public SpeakerService getService() {
            return SpeakerService.this;
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            Logger.log("speaker state " + newState + " status " + status);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The speaker counts as connected once its light characteristics are known.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                writeCharacteristic = null;
                if (gatt != null) {
                    gatt.close();
                    gatt = null;
                }
                connectedAddress = null;
                broadcastAction(ACTION_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, "Service discovery failed: " + status);
                return;
            }
            BluetoothGattService service = g.getService(SERVICE_UUID);
            if (service == null) {
                Log.e(TAG, "No light service on " + g.getDevice().getAddress());
                return;
            }
            writeCharacteristic = service.getCharacteristic(WRITE_UUID);
            BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
            if (notify != null && g.setCharacteristicNotification(notify, true)) {
                BluetoothGattDescriptor clientConfig = notify.getDescriptor(CLIENT_CONFIG_UUID);
                if (clientConfig != null) {
                    clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    if (g.writeDescriptor(clientConfig)) {
                        // SPEAKER_CONNECTED is sent once notifications are enabled.
                        return;
                    }
                }
            }
            broadcastAction(ACTION_CONNECTED);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (CLIENT_CONFIG_UUID.equals(descriptor.getUuid())) {
                broadcastAction(ACTION_CONNECTED);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (NOTIFY_UUID.equals(characteristic.getUuid())) {
                responseData = characteristic.getValue();
                Logger.log("speaker response " + Arrays.toString(responseData));
                broadcastAction(ACTION_RESPONSE);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    /**
     * Must succeed before connect().
     */
    public boolean initialize() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Opens a GATT connection to the speaker at the given address; an open connection to another
     * speaker is closed first.
     */
    public boolean connect(String address) {
        if (bluetoothAdapter == null || address == null) {
            Log.e(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        if (gatt != null) {
            if (address.equals(connectedAddress)) {
                return gatt.connect();
            }
            close();
        }
        BluetoothDevice device;
        try {
            device = bluetoothAdapter.getRemoteDevice(address);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid speaker address " + address);
            return false;
        }
        gatt = device.connectGatt(this, false, gattCallback);
        connectedAddress = address;
        return gatt != null;
    }

    /**
     * Ends the connection to the speaker at the given address; the disconnect callback then
     * closes it and sends SPEAKER_DISCONNECTED.
     */
    public void disconnect(String address) {
        if (gatt == null) {
            return;
        }
        if (address == null || address.equals(connectedAddress)) {
            gatt.disconnect();
        }
    }

    /**
     * Closes the connection without waiting for a state callback.
     */
    public void close() {
        if (gatt == null) {
            return;
        }
        gatt.close();
        gatt = null;
        writeCharacteristic = null;
        connectedAddress = null;
    }

    /**
     * r, g and b are two-digit hex strings, as StringHelper.colorForEmotion gives them.
     */
    public boolean setColor(String red, String green, String blue) {
        return write(OP_COLOR, StringHelper.parseHexByte(red), StringHelper.parseHexByte(green),
                StringHelper.parseHexByte(blue));
    }

    public boolean setBrightnessOff() {
        return write(OP_BRIGHTNESS, BRIGHTNESS_OFF);
    }

    public boolean setBrightnessMedium() {
        return write(OP_BRIGHTNESS, BRIGHTNESS_MEDIUM);
    }

    public boolean setBrightnessMax() {
        return write(OP_BRIGHTNESS, BRIGHTNESS_MAX);
    }

    public boolean setNormalMode() {
        return write(OP_MODE, MODE_NORMAL);
    }

    public boolean setBreathingMode() {
        return write(OP_MODE, MODE_BREATHING);
    }

    public boolean setMusicMode() {
        return write(OP_MODE, MODE_MUSIC);
    }

    /**
     * Asks the speaker for its light mode; the answer arrives as a 03 reply.
     */
    public boolean getLightMode() {
        return write(OP_GET_MODE);
    }

    /**
     * Asks the speaker for its brightness; the answer arrives as a 04 reply.
     */
    public boolean getLightStatus() {
        return write(OP_GET_BRIGHTNESS);
    }

    /**
     * Builds the frame {@code [opcode, payload length, payload..., checksum]}.
     */
    public static byte[] frame(byte opcode, byte... payload) {
        byte[] cmd = new byte[payload.length + 3];
        cmd[0] = opcode;
        cmd[1] = (byte) payload.length;
        System.arraycopy(payload, 0, cmd, 2, payload.length);
        int sum = 0;
        for (int i = 0; i < cmd.length - 1; i++) {
            sum += cmd[i] & 0xff;
        }
        cmd[cmd.length - 1] = (byte) (sum & 0xff);
        return cmd;
    }

    /**
     * False when no speaker is connected or its write characteristic is unknown.
     */
    private boolean write(byte opcode, byte... payload) {
        if (gatt == null || writeCharacteristic == null) {
            Log.e(TAG, "Speaker not connected");
            return false;
        }
        byte[] cmd = frame(opcode, payload);
        Logger.log("speaker WRITE " + Arrays.toString(cmd));
        writeCharacteristic.setValue(cmd);
        return gatt.writeCharacteristic(writeCharacteristic);
    }

    private void broadcastAction(String action) {
        sendBroadcast(new Intent(action));
    }
}
