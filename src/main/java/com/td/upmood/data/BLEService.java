/*
 * Keeps one Bluetooth LE GATT connection to a band or a watch, turns app requests into fixed-size
 * byte frames written to the device, and passes device notifications on as broadcasts. A client
 * binds, calls initialize() to get the adapter, then connect(address), which opens the client with
 * gattCallback. On connect the callback starts service discovery, puts the service in the
 * foreground and schedules three frames. Discovery fills characteristics and subscribes to the
 * notify characteristic; each send method then scans that list for its write characteristic and
 * hands a frame to writeCommand. On disconnect the client is closed, connectAttempts is cleared
 * and a "band disconnected" alert may be shown. Callbacks arrive off the main thread while the
 * send methods may run anywhere, and both share gatt, characteristics, avatarType and
 * connectAttempts.
 */
package com.td.upmood.data;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;

import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.listener.StringHelper;

import callback.BandCallback;

import com.orhanobut.hawk.Hawk;

import androidx.core.app.NotificationCompat;

/**
 * Clients reach the instance through BLEBinder.getService(), and onUnbind closes the connection,
 * so the link lasts only while some client stays bound.
 */
public class BLEService extends Service {

    private String logTag = "BLEService";

    /**
     * Set through setListener; it must be non-null before a connection completes, because the
     * connected branch calls onConnected() without a check.
     */
    BandCallback listener;

    /**
     * Last avatar type passed to sendEmotion while connected, with null stored as an empty string.
     * The delayed "loading" frame after each connect reuses it, so it stays null until the first
     * such sendEmotion call.
     */
    private String avatarType;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The open client, or null. connect() assigns it before any callback arrives, and a disconnect
     * callback or closeConnection() clears it; every sender treats null as not connected.
     */
    private BluetoothGatt gatt;

    /**
     * Changed from GATT callbacks off the main thread, hence postValue; true on connect, false on
     * disconnect, and no value before the first change.
     */
    private MutableLiveData<Boolean> connectionState = new MutableLiveData<>();
    /**
     * "band" or "watch", posted by setupCharacteristics from the service UUIDs it finds; a
     * disconnect does not clear it.
     */
    private MutableLiveData<String> deviceType = new MutableLiveData<>();

    /**
     * Characteristics of the band or watch service from the last successful discovery. Senders
     * search it by UUID, so with an empty list they write nothing, and the boolean ones still
     * return true when gatt is set.
     */
    private ArrayList<BluetoothGattCharacteristic> characteristics = new ArrayList<>();
    /**
     * Starts as 20 zero bytes and is replaced by the array from each band or watch notification.
     */
    public byte[] lastValue = new byte[20];
    private final IBinder binder = new BLEBinder();

    NotificationCompat.Builder notificationBuilder;

    /**
     * Local binder: getService() gives a client in the same process this very instance, so it
     * calls the service's methods directly.
     */
    public class BLEBinder extends Binder {
        public BLEService getService() {
            return BLEService.this;
        }
    }

    /**
     * Gate used by connect(). Only a value of 0 allows a new connection. It is set back to 0 when
     * the connected toast runs, on a disconnect callback, or when the connection is closed, so
     * only an attempt still in progress blocks later calls.
     */
    int connectAttempts = 0;

    /**
     * Receives connection, discovery and notification events for the client opened in connect().
     * These arrive off the main thread, so UI work is posted to a main-looper Handler and LiveData
     * is changed with postValue.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // Runs on the main thread through the post in the connected branch, since a Toast needs a
        // looper thread; clearing connectAttempts here reopens connect() once the link is up.
        private void showConnectedToast() {
            Toast.makeText(getApplicationContext(), getString(R.string.connected_gatt_server), Toast.LENGTH_SHORT).show();
            connectAttempts = 0;
        }

        // Fired 2200 ms after the connected callback; it writes the trigger-off frame only if
        // characteristics holds the write characteristic by then.
        private void onTriggerDelayed(){
            Logger.log("trigger");
            sendTriggerOff();
        }

        // Fired 2500 ms after the connected callback, 300 ms after the trigger-off frame.
        private void onTriggerOnDelayed(){
            Logger.log("trigger on");
            sendTriggerOn();
        }
        // Fired 3000 ms after the connected callback. It sends "loading" with the stored
        // avatarType; if none was stored, sendEmotion turns the null into "" and the avatar code
        // falls back to 1.
        private void onLoadingDelayed(){
            Logger.log("loading on");
            sendEmotion("loading", avatarType);
        }


        // Path below API 26 for checkNotificationShown: posts an alert under id 1 that opens
        // DashboardView. The builder has no channel, which only works before API 26; the id 1 lets
        // a later connect cancel it and lets checkNotificationShown find it.
        void sendNotification(String msg) {
            Logger.log("send Notification ");
            Intent resultIntent = new Intent(getApplicationContext(), DashboardView.class);
            resultIntent.putExtra("type_id", "20" );
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT makes this PendingIntent usable for a single launch.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder mBuilder;
            mBuilder = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.ic_push_notification)
                    .setContentTitle("Upmood")
                    .setContentText(String.valueOf(msg))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setPriority(4)
                    .setContentIntent(resultPendingIntent);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification notif = mBuilder.build();
            mNotificationManager.notify(1, notif);
        }

        // Same alert as sendNotification but bound to channel my_channel_01, which API 26 and
        // later require. The channel is created before notify() on each call; creating an id that
        // already exists leaves its importance as it was.
        @TargetApi(26)
        void sendNotificationOreo(String msg) {
            Logger.log("send Notification ");
            Intent resultIntent = new Intent(getApplicationContext(), DashboardView.class);
            resultIntent.putExtra("type_id", "20" );
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);

            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Upmood Notification", NotificationManager.IMPORTANCE_HIGH);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder 
                    builder = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.ic_push_notification)
                    .setContentTitle("Upmood")
                    .setContentText(String.valueOf(msg))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .setPriority(4)
                    .setContentIntent(resultPendingIntent);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification notif = builder.build();

            // Since android Oreo notification channel is needed.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            mNotificationManager.notify(1, notif);
        }

        // Posts the "band disconnected" alert unless an alert with id 1 is already active, so
        // repeated drops leave one alert. getActiveNotifications needs API 23; below that the
        // array stays empty and the alert is always posted.
        public void checkNotificationShown(){
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            StatusBarNotification[] notifs = new StatusBarNotification[0];
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                notifs = manager.getActiveNotifications();
            }
            boolean isShowing = false;
            if(notifs.length !=0) {
                for (StatusBarNotification notif : notifs) {
                    if (notif.getId() == 1) {
                        isShowing = true;
                    }
                }
            }

            if(!isShowing){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    sendNotificationOreo(getString(R.string.band_disconnected));
                } else { //Oreo below
                    sendNotification(getString(R.string.band_disconnected));
                }
            }
        }

        // Acts only on STATE_CONNECTED and STATE_DISCONNECTED; other states are only logged.
        // status is the GATT result code, where 0 is success.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, final int status, int newState) {
            String intentAction;
            Logger.log("newState " + String.valueOf(newState));
            Logger.log("status " + String.valueOf(status));

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                intentAction = "taison.digital.upmood.ACTION_TAG4";
                connectionState.postValue(true);
                Log.e(logTag, "Connected to GATT server.");
                // Attempts to discover services after successful connection.
                BLEService.this.gatt.discoverServices();
                listener.onConnected();
                // This broadcast has no extra. Band notifications reuse the same action with an
                // EXTRA_DATA value, so receivers tell the two apart by the extra.
                broadcastAction(intentAction);
                // Main-looper handler shared by the toast and the three delayed frames below.
                final Handler handler = new Handler(Looper.getMainLooper());

                handler.post(this::showConnectedToast); // post to handler to ensure on main thread

                Logger.log(" on service connected device Connected " + deviceType.getValue());

                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Removes any id-1 "disconnected" alert left by an earlier drop before going
                // foreground.
                mNotificationManager.cancel(1);
                Notification notification = notificationBuilder.build();
                Logger.log("START FOREGROUND");
                // Promotes the service with the ongoing notification built in onCreate; id 123
                // keeps it apart from the id-1 alerts. The disconnect branch may undo this,
                // depending on the auto-reconnect setting, and onUnbind undoes it in every case.
                startForeground(123, notification);

                // Delays count from this callback, not from discovery; the frames go out 2200,
                // 2500 and 3000 ms later in that order, each only if characteristics already holds
                // the write characteristic.
                handler.postDelayed(this::onTriggerDelayed, 2200);
                handler.postDelayed(this::onTriggerOnDelayed, 2500);
                handler.postDelayed(this::onLoadingDelayed, 3000);

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                intentAction = "taison.digital.upmood.ACTION_TAG5";
                connectionState.postValue(false);
                Log.e(logTag, "Disconnected from GATT server.");
                broadcastAction(intentAction);

                // The profile in Hawk must be present and cast to NativeLoginResponse. When
                // auto-reconnect is "1", the foreground state is kept after a disconnect.
                NativeLoginResponse nativeLoginResponse = Hawk.get("profile");
                if(!nativeLoginResponse.getUser().getSetting().getAutoReconnect().equals("1")){
                    stopForeground(true);
                }

                // Runs whether or not the drop was asked for through disconnect().
                checkNotificationShown();

                // A non-zero status means the link failed or dropped with an error, for example a
                // connect attempt that did not succeed, so a "cannot connect" toast is posted to
                // the main thread.
                if(status != 0) {

                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> Toast.makeText(getApplicationContext(), getString(R.string.cannot_connect_to_band), Toast.LENGTH_SHORT).show());

                }

                // close and release the GATT connection
                if (BLEService.this.gatt != null) {
                    BLEService.this.gatt.close();
                    BLEService.this.gatt = null;
                }
                // With the client closed above, this lets the next connect() open a fresh client.
                connectAttempts = 0;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            Logger.log("newState " + String.valueOf(status));
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.e(logTag, "ACTION_GATT_SERVICES_DISCOVERED");
                // Clearing first stops a rediscovery from listing each characteristic twice, which
                // would make every sender write its frame twice.
                characteristics.clear();
                BLEService.this.setupCharacteristics(BLEService.this.gatt);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            characteristic.getValue();
        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (characteristic.getUuid().toString().equals("0000fff3-1000-1000-8000-00805f9b34fb")) {

                // broadcastData sends only byte 1, so a band value shorter than 2 bytes throws
                // ArrayIndexOutOfBoundsException there. Example: {5, -3, ...} sends EXTRA_DATA
                // "-3".
                lastValue = characteristic.getValue();
                broadcastData("taison.digital.upmood.ACTION_TAG4", lastValue);
                ArrayList<String> bytes = new ArrayList<>();
                for (int i = 0; i < lastValue.length; i++) {
                    bytes.add(StringHelper.toHexByte(lastValue[i]));
                }

            }else if (characteristic.getUuid().toString().equals("0000fff7-0000-1000-8000-00805f9b34fb")) {

                // Watch values go out whole as a list of hex strings, one per byte in order, under
                // WATCH_ACTION_RESPONSE.
                lastValue = characteristic.getValue();
                ArrayList<String> bytes = new ArrayList<>();
                for (int i = 0; i < lastValue.length; i++) {
                    bytes.add(StringHelper.toHexByte(lastValue[i]));
                }
                broadcastList("taison.digital.upmood.WATCH_ACTION_RESPONSE", bytes);
            }
        }

    };

    public BLEService() {
        Log.e(logTag, "MyService Initial");
    }

    /**
     * Reached through a main-looper post from connect(), which may be called from any thread.
     */
    private void showReinitializeMessage() {
        Toast.makeText(getApplicationContext(), getString(R.string.BLE_detection_need_reinitialize), Toast.LENGTH_LONG).show();
    }

    /**
     * Collects every characteristic of the band service (fff0 with 1000 in the second UUID group)
     * or the watch service (fff0 with 0000 there), reports which kind was found, then subscribes
     * to its notify characteristic. The two service UUIDs differ only in that group, so the full
     * strings must be compared. A device with neither service leaves characteristics empty and
     * deviceType unchanged.
     */
    private void setupCharacteristics(BluetoothGatt gatt) {
        List<BluetoothGattService> gattServices = gatt.getServices();
        if (gattServices == null) return;
        for (BluetoothGattService gattService : gattServices) {
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
            String uuid = gattService.getUuid().toString();
            Logger.log("UUID: " + uuid);
            if (uuid.equals("0000fff0-1000-1000-8000-00805f9b34fb")) {//Band
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    Logger.log("band service MY_SERVICE " + gattCharacteristic.getUuid().toString());
                    characteristics.add(gattCharacteristic);
                }
                deviceType.postValue("band");
            } else if (uuid.equals("0000fff0-0000-1000-8000-00805f9b34fb")) { //Watch
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    Logger.log("watch service MY_SERVICE " + gattCharacteristic.getUuid().toString());
                    characteristics.add(gattCharacteristic);
                }
                deviceType.postValue("watch");
            }
        }
        // The write-UUID checks only log. The notify checks enable fff3 on a band or fff7 on a
        // watch by writing 0x2902, the standard Bluetooth Client Characteristic Configuration
        // descriptor.
        for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
            Log.e(logTag, "BLE Char UUID: " + gattCharacteristic.getUuid().toString());
            String uuid = gattCharacteristic.getUuid().toString();
            if(uuid.equals("0000fff2-1000-1000-8000-00805f9b34fb")){
                Logger.log("band service MY_WRITE "+ gattCharacteristic.getUuid().toString() + " is WRITE");
            } else if(uuid.equals("0000fff6-0000-1000-8000-00805f9b34fb")){
                Logger.log("watch service MY_WRITE "+ gattCharacteristic.getUuid().toString() + " is WRITE");
            }

            if(uuid.equals("0000fff3-1000-1000-8000-00805f9b34fb")){
                Logger.log("band service MY_NOTIF "+ gattCharacteristic.getUuid().toString() + " is PROPERTY_NOTIFY");
                setNotificationEnabled(gattCharacteristic, true, "00002902-0000-1000-8000-00805f9b34fb");
            } else if(uuid.equals("0000fff7-0000-1000-8000-00805f9b34fb")){
                Logger.log("watch service MY_NOTIF "+ gattCharacteristic.getUuid().toString() + " is PROPERTY_NOTIF");
                setNotificationEnabled(gattCharacteristic, true, "00002902-0000-1000-8000-00805f9b34fb");
            }
        }
    }

    /**
     * Opcode 4 with an empty payload to the watch write characteristic fff6 (0000 in the second
     * group). As in the other 16-byte fff6 frames, byte 0 is the opcode and byte 15 the low 8 bits
     * of the byte sum, here 4. Returns false only without a connection.
     */
    public boolean sendSyncCommand() {
        if (gatt != null) {
            // New arrays are zero-filled, so the zero assignments below restate the defaults.
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = 4;
                    alarmBytes[1] = (byte) 0;
                    alarmBytes[2] = (byte) 0;
                    alarmBytes[3] = (byte) 0;
                    alarmBytes[4] = (byte) 0;
                    alarmBytes[5] = (byte) 0;
                    alarmBytes[6] = (byte) 0;
                    alarmBytes[7] = (byte) 0;
                    alarmBytes[8] = (byte) 0;
                    alarmBytes[9] = (byte) 0;
                    alarmBytes[10] = (byte) 0;
                    alarmBytes[11] = (byte) 0;
                    alarmBytes[12] = (byte) 0;
                    alarmBytes[13] = (byte) 0;
                    alarmBytes[14] = (byte) 0;
                    alarmBytes[15] = (byte) ((alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3] + alarmBytes[4] + alarmBytes[5] + alarmBytes[6]) & 0xff);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Must succeed before connect(), which uses bluetoothAdapter without a null check, and before
     * writeCommand or setNotificationEnabled can act. The manager is fetched once and reused, the
     * adapter is re-read on every call, and false means the device has no Bluetooth service or
     * adapter.
     */
    public boolean initialize() {
        Log.e(logTag, "BLE Initialized.");
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(logTag, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(logTag, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * Opcode 12 with byte 1 set to 1; the checksum is 12 + 1 = 13.
     */
    public boolean sendFcmTrigger() {
        if (gatt != null) {
            Logger.log("trigger fcm lover");
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = 12;
                    alarmBytes[1] = (byte) 1;
                    alarmBytes[2] = (byte) 0;
                    alarmBytes[3] = (byte) 0;
                    alarmBytes[4] = (byte) 0;
                    alarmBytes[5] = (byte) 0;
                    alarmBytes[6] = (byte) 0;
                    alarmBytes[7] = (byte) 0;
                    alarmBytes[8] = (byte) 0;
                    alarmBytes[9] = (byte) 0;
                    alarmBytes[10] = (byte) 0;
                    alarmBytes[11] = (byte) 0;
                    alarmBytes[12] = (byte) 0;
                    alarmBytes[13] = (byte) 0;
                    alarmBytes[14] = (byte) 0;
                    alarmBytes[15] = (byte) ((alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3] + alarmBytes[4] + alarmBytes[5] + alarmBytes[6]) & 0xff);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Call before connecting; onConnected() is invoked from the connected callback, off the main
     * thread.
     */
    public void setListener(BandCallback listener){
        this.listener = listener;
    }

    /**
     * Two steps are needed: setCharacteristicNotification makes Android route changes to
     * onCharacteristicChanged, and writing the descriptor named by data, a UUID string, tells the
     * device to send them. If the local call returns false nothing is written and nothing is
     * logged. A malformed data string makes UUID.fromString throw IllegalArgumentException.
     */
    public void setNotificationEnabled(BluetoothGattCharacteristic characteristic, boolean enabled, String data) {
        if (bluetoothAdapter == null || gatt == null) {
            Log.e(logTag, "BluetoothAdapter not initialized");
            return;
        }
        if (gatt.setCharacteristicNotification(characteristic, enabled)) { // Enable local Android notifications
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(data));
            if (clientConfig != null) {
                byte[] value = enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                clientConfig.setValue(value);
                gatt.writeDescriptor(clientConfig); // Enable Notifications on remote device
                Log.e(logTag, "Enable notification: " + characteristic.getUuid().toString());
            } else {
                Log.e(logTag, "ClientConfig is null");
            }
        }
    }

    /**
     * Opcode 1 followed by six values from bytes.get(0) to bytes.get(5), each passed through
     * StringHelper.parseHexByte. The list needs at least six entries or get() throws
     * IndexOutOfBoundsException. The checksum adds bytes 0 to 6; six values of 1 give 1 + 6 = 7.
     */
    public boolean sendTime(ArrayList<String> bytes) {
        if (gatt != null) {
            Logger.log("time on ble service " + bytes.toString());
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) 1;
                    alarmBytes[1] = (byte) StringHelper.parseHexByte(bytes.get(0));
                    alarmBytes[2] = (byte) StringHelper.parseHexByte(bytes.get(1));
                    alarmBytes[3] = (byte) StringHelper.parseHexByte(bytes.get(2));
                    alarmBytes[4] = (byte) StringHelper.parseHexByte(bytes.get(3));
                    alarmBytes[5] = (byte) StringHelper.parseHexByte(bytes.get(4));
                    alarmBytes[6] = (byte) StringHelper.parseHexByte(bytes.get(5));
                    alarmBytes[7] = (byte) 0;
                    alarmBytes[8] = (byte) 0;
                    alarmBytes[9] = (byte) 0;
                    alarmBytes[10] = (byte) 0;
                    alarmBytes[11] = (byte) 0;
                    alarmBytes[12] = (byte) 0;
                    alarmBytes[13] = (byte) 0;
                    alarmBytes[14] = (byte) 0;
                    alarmBytes[15] = (byte) ((alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3] + alarmBytes[4] + alarmBytes[5] + alarmBytes[6]) & 0xff);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Frame: 77 in byte 0, a type code chosen by header in byte 1, 96 in byte 2 and body copied
     * from byte 3. No checksum is added, so byte 15 holds body[12] when body has 13 bytes and 0
     * otherwise. body longer than 13 bytes throws ArrayIndexOutOfBoundsException; an unmatched
     * header leaves byte 1 at 0, the same code as CALL_NOTIFICATION, and a null header throws
     * NullPointerException.
     */
    public boolean sendNotificationPayload(String header, byte[] body) {
        if (gatt != null) {
            byte[] payloadBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    // format notification
                    payloadBytes[0] = 77;
                    switch (header) {
                        case "CALL_NOTIFICATION":
                            payloadBytes[1] = 0;
                            break;
                        case "GENERIC_NOTIFICATION":
                            // Leading zeros make these octal literals; 01 to 06 equal 1 to 6, so
                            // the codes run 0 to 10 in order, and a literal such as 08 would not
                            // compile.
                            payloadBytes[1] = 01;
                            break;
                        case "WECHAT NOTIFICATION":
                            payloadBytes[1] = 02;
                            break;
                        case "WHATSAPP NOTIFICATION":
                            payloadBytes[1] = 03;
                            break;
                        case "LINE NOTIFICATION":
                            payloadBytes[1] = 04;
                            break;
                        case "TWITTER NOTIFICATION":
                            payloadBytes[1] = 05;
                            break;
                        case "TELEGRAM NOTIFICATION":
                            payloadBytes[1] = 06;
                            break;
                        case "SKYPE NOTIFICATION":
                            payloadBytes[1] = 7;
                            break;
                        case "INSTAGRAM NOTIFICATION":
                            payloadBytes[1] = 8;
                            break;
                        case "FACEBOOK NOTIFICATION":
                            payloadBytes[1] = 9;
                            break;
                        case "UPMOOD NOTIFICATION":
                            payloadBytes[1] = 10;
                            break;
                        case "STOP_NOTIFICATION":
                            // -1 stores 0xFF.
                            payloadBytes[1] = -1;
                            break;
                    }
                    payloadBytes[2] = 96;
                    // j starts at 3, so body[i] lands in payloadBytes[i + 3].
                    for (int i = 0, j = 3; i < body.length; i++, j++) {
                        payloadBytes[j] = body[i];
                    }
                    writeCommand(characteristic, payloadBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Same frame as sendNotificationPayload but with three headers; any other header, including
     * the app headers that method accepts, leaves byte 1 at 0. The 13-byte body limit and the lack
     * of a checksum are the same.
     */
    public boolean sendShortNotificationPayload(String header,byte[] body) {
        if (gatt != null) {
            byte[] payloadBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    payloadBytes[0] = 77;
                    switch (header) {
                        case "CALL_NOTIFICATION":
                            payloadBytes[1] = 0;
                            break;
                        case "GENERIC_NOTIFICATION":
                            payloadBytes[1] = 01;
                            break;
                        case "UPMOOD NOTIFICATION":
                            payloadBytes[1] = 10;
                            break;
                    }
                    payloadBytes[2] = 96;
                    for (int i = 0, j = 3; i < body.length; i++, j++) {
                        payloadBytes[j] = body[i];
                    }
                    writeCommand(characteristic, payloadBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Opcode 3 with gender, age and handedness in bytes 1 to 3 and height and weight in bytes 12
     * and 13, each passed through StringHelper.parseHexByte. Bytes 4 to 11 and 14 stay 0, and this
     * checksum also adds bytes 12 and 13, so it covers every field written.
     */
    public boolean sendUserProfile(String gender, String age, String handedness, String height, String weight) {
        if (gatt != null) {
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = 3;
                    alarmBytes[1] = (byte) StringHelper.parseHexByte(gender);
                    alarmBytes[2] = (byte) StringHelper.parseHexByte(age);
                    alarmBytes[3] = (byte) StringHelper.parseHexByte(handedness);
                    alarmBytes[4] = (byte) (0);
                    alarmBytes[5] = (byte) 0;
                    alarmBytes[6] = (byte) 0;
                    alarmBytes[7] = (byte) 0;
                    alarmBytes[8] = (byte) 0;
                    alarmBytes[9] = (byte) 0;
                    alarmBytes[10] = (byte) 0;
                    alarmBytes[11] = (byte) 0;
                    alarmBytes[12] = (byte) StringHelper.parseHexByte(height);
                    alarmBytes[13] = (byte) StringHelper.parseHexByte(weight);
                    alarmBytes[14] = (byte) 0;
                    alarmBytes[15] = (byte) ((alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3] + alarmBytes[4] + alarmBytes[5] + alarmBytes[6] + alarmBytes[12] + alarmBytes[13]) & 0xff);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Each byte comes from a hex string passed through StringHelper.parseHexByte; only bytes 0 to
     * 2 use non-zero strings, and the checksum adds bytes 0 to 3.
     */
    public boolean sendResetCommand() {
        if (gatt != null) {
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) StringHelper.parseHexByte("19");
                    alarmBytes[1] = (byte) StringHelper.parseHexByte("02");
                    alarmBytes[2] = (byte) StringHelper.parseHexByte("02");
                    alarmBytes[3] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[4] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[5] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[6] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[7] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[8] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[9] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[10] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[11] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[12] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[13] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[14] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[15] = (byte) ((alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3]) & 0xff);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Returns nothing, so a missing connection goes unreported. Opcode 22 with byte 1 set to 1;
     * the sum 22 + 1 = 23 fits a byte, and the cast keeps the low 8 bits just as & 0xff would.
     */
    public void sendTriggerOff() {
        if (gatt != null) {
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) (22);
                    alarmBytes[1] = (byte) (1);
                    alarmBytes[2] = (byte) (0);
                    alarmBytes[3] = (byte) (0);
                    alarmBytes[4] = (byte) (0);
                    alarmBytes[5] = (byte) (0);
                    alarmBytes[6] = (byte) (0);
                    alarmBytes[7] = (byte) (0);
                    alarmBytes[8] = (byte) (0);
                    alarmBytes[9] = (byte) (0);
                    alarmBytes[10] = (byte) (0);
                    alarmBytes[11] = (byte) (0);
                    alarmBytes[12] = (byte) (0);
                    alarmBytes[13] = (byte) (0);
                    alarmBytes[14] = (byte) (0);
                    alarmBytes[15] = (byte) (alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3]);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        }
    }

    /**
     * Targets the band write characteristic fff2 (1000 in the second group) with a 20-byte frame:
     * 162 (0xA2) first, -81 (0xAF) last and no computed checksum. On a watch fff2 is absent, so
     * nothing is written but true is returned.
     */
    public boolean sendHandshake() {
        if (gatt != null) {
            byte[] alarmBytes = new byte[20];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff2-1000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) 162;
                    alarmBytes[1] = (byte) 0;
                    alarmBytes[2] = (byte) 0;
                    alarmBytes[3] = (byte) 0;
                    alarmBytes[4] = (byte) 0;
                    alarmBytes[5] = (byte) 0;
                    alarmBytes[6] = (byte) 0;
                    alarmBytes[7] = (byte) 0;
                    alarmBytes[8] = (byte) 0;
                    alarmBytes[9] = (byte) 0;
                    alarmBytes[10] = (byte) 0;
                    alarmBytes[11] = (byte) 0;
                    alarmBytes[12] = (byte) 0;
                    alarmBytes[13] = (byte) 0;
                    alarmBytes[14] = (byte) 0;
                    alarmBytes[15] = (byte) 0;
                    alarmBytes[16] = (byte) 0;
                    alarmBytes[17] = (byte) 0;
                    alarmBytes[18] = (byte) 0;
                    alarmBytes[19] = (byte) -81;
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Opcode 25 with bytes 1 and 2 set to 2 and 1; the checksum is 25 + 2 + 1 = 28. It returns
     * nothing and runs 2500 ms after each connect.
     */
    public void sendTriggerOn() {
        if (gatt != null) {
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) (25);
                    alarmBytes[1] = (byte) (2);
                    alarmBytes[2] = (byte) (1);
                    alarmBytes[3] = (byte) (0);
                    alarmBytes[4] = (byte) (0);
                    alarmBytes[5] = (byte) (0);
                    alarmBytes[6] = (byte) (0);
                    alarmBytes[7] = (byte) (0);
                    alarmBytes[8] = (byte) (0);
                    alarmBytes[9] = (byte) (0);
                    alarmBytes[10] = (byte) (0);
                    alarmBytes[11] = (byte) (0);
                    alarmBytes[12] = (byte) (0);
                    alarmBytes[13] = (byte) (0);
                    alarmBytes[14] = (byte) (0);
                    alarmBytes[15] = (byte) (alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3]);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        }
    }

    /**
     * Level names must match exactly, case included; any other value leaves byte 1 at 0, and null
     * throws NullPointerException in the switch. The checksum adds bytes 0 to 3.
     */
    public boolean sendStressLevel(String level) {
        if (gatt != null) {
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) StringHelper.parseHexByte("07");
                    switch (level) {
                        case "Low":
                            alarmBytes[1] = (byte) StringHelper.parseHexByte("01");
                            break;
                        case "Mild":
                            alarmBytes[1] = (byte) StringHelper.parseHexByte("02");
                            break;
                        case "Moderate":
                            alarmBytes[1] = (byte) StringHelper.parseHexByte("03");
                            break;
                        case "Severe":
                            alarmBytes[1] = (byte) StringHelper.parseHexByte("04");
                            break;
                    }
                    alarmBytes[2] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[3] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[4] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[5] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[6] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[7] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[8] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[9] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[10] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[11] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[12] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[13] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[14] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[15] = (byte) ((alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3]) & 0xff);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Stores type in avatarType before building the frame, null becoming "", so a later connect's
     * loading frame reuses it; nothing is stored without a connection. Byte 1 is the emotion code
     * 1 to 12, or 0 for an unmatched name; byte 2 is the avatar code 1 to 8, with unknown types
     * giving 1. For "happy" and "alien" the checksum is byte 0 + 6 + 2.
     */
    public boolean sendEmotion(String emotion, String type) {

        if (gatt != null) {
            if(type != null) {
                avatarType = type;
            }else{
                avatarType = "";
            }
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    Logger.log("emotion sa loob "+ emotion);
                    alarmBytes[0] = (byte) StringHelper.parseHexByte("06");
                    switch (emotion) {
                        case "anxious":
                            alarmBytes[1] = (byte) 1;
                            break;
                        case "calm":
                            alarmBytes[1] = (byte) 2;
                            break;
                        case "challenged":
                            alarmBytes[1] = (byte) 3;
                            break;
                        case "confused":
                            alarmBytes[1] = (byte) 4;
                            break;
                        case "excitement":
                            alarmBytes[1] = (byte) 5;
                            break;
                        case "happy":
                            alarmBytes[1] = (byte) 6;
                            break;
                        case "loading":
                            alarmBytes[1] = (byte) 7;
                            break;
                        case "pleasant":
                            alarmBytes[1] = (byte) 8;
                            break;
                        case "sad":
                            alarmBytes[1] = (byte) 9;
                            break;
                        case "tense":
                            alarmBytes[1] = (byte) 10;
                            break;
                        case "unpleasant":
                            alarmBytes[1] = (byte) 11;
                            break;
                        case "zen":
                            alarmBytes[1] = (byte) 12;
                            break;
                    }

                    // toLowerCase() makes the avatar match ignore case, while emotion must already
                    // be lowercase to match.
                    switch (avatarType.toLowerCase()) {
                        case "alien":
                             alarmBytes[2] = (byte) 2;
                             break;
                        case "humanity 2327":
                             alarmBytes[2] = (byte) 7;
                             break;
                        case "froppy":
                             alarmBytes[2] = (byte) 6;
                             break;
                        case "chick":
                             alarmBytes[2] = (byte) 5;
                             break;
                        case "bean":
                             alarmBytes[2] = (byte) 4;
                             break;
                        case "baldie":
                             alarmBytes[2] = (byte) 3;
                             break;
                        case "yoga girl":
                             alarmBytes[2] = (byte) 8;
                             break;
                        case "regular":
                            alarmBytes[2] = (byte) 1;
                            break;
                        default:
                            alarmBytes[2] = (byte) 1;
                            break;
                    }

                    alarmBytes[3] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[4] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[5] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[6] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[7] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[8] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[9] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[10] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[11] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[12] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[13] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[14] = (byte) StringHelper.parseHexByte("00");
                    alarmBytes[15] = (byte) ((alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3]) & 0xff);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Does nothing until initialize() has set the adapter and a connection is open. setValue comes
     * first because writeCharacteristic sends the value stored in the characteristic; the boolean
     * it returns is not checked, so the log line is the only trace of the write.
     */
    public void writeCommand(BluetoothGattCharacteristic ch, byte[] cmd) {
        if (bluetoothAdapter == null || gatt == null) {
            Log.e(logTag, "BluetoothAdapter not initialized");
            return;
        }
        Logger.log("WRITE " + Arrays.toString(cmd));
        ch.setValue(cmd);
        gatt.writeCharacteristic(ch);
    }

    public void broadcastAction(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * Puts only data[1], as a decimal string, under EXTRA_DATA; data needs at least 2 bytes.
     * Example: {0x10, 0x2A} sends "42".
     */
    public void broadcastData(final String action, final byte[] data) {
        final Intent intent = new Intent(action);
        intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", String.valueOf(data[1]));
        sendBroadcast(intent);
    }

    /**
     * Uses the same extra key as broadcastData but holds a string list, so receivers must read it
     * with the matching getter.
     */
    public void broadcastList(final String action, final ArrayList<String> data) {
        final Intent intent = new Intent(action);
        intent.putStringArrayListExtra("com.example.bluetooth.le.EXTRA_DATA", data);
        sendBroadcast(intent);
    }

    /**
     * Releases the client without waiting for a disconnect callback and reopens connect() by
     * clearing connectAttempts; connectionState is not changed here. Does nothing when no client
     * is open.
     */
    public void closeConnection() {
        if (gatt == null) return;
        gatt.close();
        gatt = null;
        connectAttempts = 0;
        Log.e(logTag, "BLE Connection closed.");
    }

    /**
     * Same 20-byte band layout as sendHandshake, with 160 (0xA0) as the first byte.
     */
    public boolean sendBandOpcodeA0() {
        if (gatt != null) {
            byte[] alarmBytes = new byte[20];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff2-1000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) 160;
                    alarmBytes[1] = (byte) 0;
                    alarmBytes[2] = (byte) 0;
                    alarmBytes[3] = (byte) 0;
                    alarmBytes[4] = (byte) 0;
                    alarmBytes[5] = (byte) 0;
                    alarmBytes[6] = (byte) 0;
                    alarmBytes[7] = (byte) 0;
                    alarmBytes[8] = (byte) 0;
                    alarmBytes[9] = (byte) 0;
                    alarmBytes[10] = (byte) 0;
                    alarmBytes[11] = (byte) 0;
                    alarmBytes[12] = (byte) 0;
                    alarmBytes[13] = (byte) 0;
                    alarmBytes[14] = (byte) 0;
                    alarmBytes[15] = (byte) 0;
                    alarmBytes[16] = (byte) 0;
                    alarmBytes[17] = (byte) 0;
                    alarmBytes[18] = (byte) 0;
                    alarmBytes[19] = (byte) -81;
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * autoConnect is false, so this is a single direct attempt. The counter is raised after the
     * device check, and a failed attempt ends in a disconnect callback that resets it.
     */
    public boolean connect(String address) {
        Logger.log("stateChecker " + connectAttempts);
        // A non-zero count means an earlier attempt has not yet reported back; the caller then
        // gets a reinitialize toast and false.
        if (connectAttempts == 0) {
            Log.e(logTag, "Connecting to device: " + address);
            // bluetoothAdapter must already be set by initialize().
            final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            if (device == null) {
                Logger.log(logTag, "Device not found.  Unable to connect.");
                return false;
            }
            connectAttempts++;

            // We want to directly connect to the device, so we are setting the autoConnect
            // parameter to false.
            gatt = device.connectGatt(this, false, gattCallback);
            Log.d(logTag, "Trying to create a new connection.");
        } else {
            final Handler handler = new Handler(Looper.getMainLooper());
            // Posted so the Toast runs on the main thread whatever thread called connect().
            handler.post(this::showReinitializeMessage);
            return false;
        }
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(logTag, "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        Log.e(logTag, "onCreate");
        super.onCreate();

        String channelId = "";
        if (Build.VERSION.SDK_INT >= 26) {
            channelId = createServiceChannel();
        } else {
            channelId = "";
        }

        notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.collecting_mood_data))
                .setAutoCancel(false)
                .setOngoing(true);

    }

    @Override
    public void onDestroy() {
        Log.e(logTag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(logTag, "onUnbind");
        stopForeground(true);
        closeConnection();
        return super.onUnbind(intent);
    }

    /**
     * address is only logged; whatever client is open gets disconnected. The close and counter
     * reset follow later in the STATE_DISCONNECTED callback.
     */
    public boolean disconnect(String address) {
        Log.e(logTag, "Disconnecting to device: " + address);
        if (bluetoothAdapter == null || gatt == null) {
            Log.w(logTag, "BluetoothAdapter not initialized");
            return false;
        }
        gatt.disconnect();
        return true;
    }

    /**
     * bpm is decimal text; it is parsed, turned into hex text and passed to parseHexByte. For
     * "72": intBpm 72, ab "48", checksum 13 + 1 + byte 2. Non-numeric text throws
     * NumberFormatException, and values above 255 give three or more hex digits.
     */
    public boolean sendHeartRate(String bpm) {
        if (gatt != null) {
            Logger.log( "String bpm " + bpm);
            int intBpm = Integer.parseInt(bpm);
            String ab = Integer.toHexString(intBpm);
            Logger.log("ab " + ab);
            byte[] payloadBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    payloadBytes[0] = (byte) 13;
                    payloadBytes[1] = (byte) 01;
                    payloadBytes[2] = (byte) StringHelper.parseHexByte(ab);
                    payloadBytes[3] = (byte) (0);
                    payloadBytes[4] = (byte) 0;
                    payloadBytes[5] = (byte) 0;
                    payloadBytes[6] = (byte) 0;
                    payloadBytes[7] = (byte) 0;
                    payloadBytes[8] = (byte) 0;
                    payloadBytes[9] = (byte) 0;
                    payloadBytes[10] = (byte) 0;
                    payloadBytes[11] = (byte) 0;
                    payloadBytes[12] = (byte) 0;
                    payloadBytes[13] = (byte) 0;
                    payloadBytes[14] = (byte) 0;
                    payloadBytes[15] = (byte) (((payloadBytes[0] + payloadBytes[1] + payloadBytes[2] + payloadBytes[3] + payloadBytes[4] + payloadBytes[5] + payloadBytes[6])) & 0xff);
                    writeCommand(characteristic, payloadBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Byte 0 is 19 (0x13) and byte 1 is -103 (0x99 unsigned); the checksum 19 + (-103) = -84 is
     * stored as 0xAC. It returns nothing, so no connection status is reported.
     */
    public void sendOpcode13Param99() {
        if (gatt != null) {
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) (19);
                    alarmBytes[1] = (byte) -103;
                    alarmBytes[2] = (byte) (0);
                    alarmBytes[3] = (byte) (0);
                    alarmBytes[4] = (byte) (0);
                    alarmBytes[5] = (byte) (0);
                    alarmBytes[6] = (byte) (0);
                    alarmBytes[7] = (byte) (0);
                    alarmBytes[8] = (byte) (0);
                    alarmBytes[9] = (byte) (0);
                    alarmBytes[10] = (byte) (0);
                    alarmBytes[11] = (byte) (0);
                    alarmBytes[12] = (byte) (0);
                    alarmBytes[13] = (byte) (0);
                    alarmBytes[14] = (byte) (0);
                    alarmBytes[15] = (byte) (alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3]);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        }
    }

    /**
     * Returns the live object itself; observers get true or false as callbacks post them, and
     * nothing before the first connection change.
     */
    public MutableLiveData<Boolean> getConnectionState() {
        return connectionState;
    }

    /**
     * Called from onCreate only on API 26 and later, where NotificationChannel exists; returns the
     * id the foreground builder uses.
     */
    public String createServiceChannel(){
        String NOTIFICATION_CHANNEL_ID = "my_service";
        String channelName = "Mood Collection";
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);
        return NOTIFICATION_CHANNEL_ID;
    }

    /**
     * 83 (0x53) with an empty payload; the checksum is 83.
     */
    public boolean sendOpcode53() {
        if (gatt != null) {
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) 83;
                    alarmBytes[1] = (byte) (0);
                    alarmBytes[2] = (byte) (0);
                    alarmBytes[3] = (byte) (0);
                    alarmBytes[4] = (byte) (0);
                    alarmBytes[5] = (byte) (0);
                    alarmBytes[6] = (byte) (0);
                    alarmBytes[7] = (byte) (0);
                    alarmBytes[8] = (byte) (0);
                    alarmBytes[9] = (byte) (0);
                    alarmBytes[10] = (byte) (0);
                    alarmBytes[11] = (byte) (0);
                    alarmBytes[12] = (byte) (0);
                    alarmBytes[13] = (byte) (0);
                    alarmBytes[14] = (byte) (0);
                    alarmBytes[15] = (byte) (alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3]);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Same live object that setupCharacteristics posts to after each discovery.
     */
    public MutableLiveData<String> getDeviceType() {
        return deviceType;
    }

    /**
     * Writes a ready-made 16-byte watch frame (opcode, payload and checksum already in place) to
     * fff6. Returns false only when no connection is open.
     */
    public boolean sendCommand(byte[] command) {
        if (gatt != null) {
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    writeCommand(characteristic, command);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Acknowledges the watch's "01" report: opcode 1 with an empty payload, so the checksum is 1.
     */
    public boolean sendConnectAck() {
        if (gatt != null) {
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) 1;
                    alarmBytes[15] = (byte) ((alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3] + alarmBytes[4] + alarmBytes[5] + alarmBytes[6]) & 0xff);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * 65 (0x41) with an empty payload; the checksum is 65.
     */
    public boolean sendOpcode41() {
        if (gatt != null) {
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) 65;
                    alarmBytes[1] = (byte) 0;
                    alarmBytes[2] = (byte) 0;
                    alarmBytes[3] = (byte) 0;
                    alarmBytes[4] = (byte) 0;
                    alarmBytes[5] = (byte) 0;
                    alarmBytes[6] = (byte) 0;
                    alarmBytes[7] = (byte) 0;
                    alarmBytes[8] = (byte) 0;
                    alarmBytes[9] = (byte) 0;
                    alarmBytes[10] = (byte) 0;
                    alarmBytes[11] = (byte) 0;
                    alarmBytes[12] = (byte) 0;
                    alarmBytes[13] = (byte) 0;
                    alarmBytes[14] = (byte) 0;
                    alarmBytes[15] = (byte) ((alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3] + alarmBytes[4] + alarmBytes[5] + alarmBytes[6]) & 0xff);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * 81 (0x51) with an empty payload; the checksum is 81.
     */
    public boolean sendOpcode51() {
        if (gatt != null) {
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) (81);
                    alarmBytes[1] = (byte) (0);
                    alarmBytes[2] = (byte) (0);
                    alarmBytes[3] = (byte) (0);
                    alarmBytes[4] = (byte) (0);
                    alarmBytes[5] = (byte) (0);
                    alarmBytes[6] = (byte) (0);
                    alarmBytes[7] = (byte) (0);
                    alarmBytes[8] = (byte) (0);
                    alarmBytes[9] = (byte) (0);
                    alarmBytes[10] = (byte) (0);
                    alarmBytes[11] = (byte) (0);
                    alarmBytes[12] = (byte) (0);
                    alarmBytes[13] = (byte) (0);
                    alarmBytes[14] = (byte) (0);
                    alarmBytes[15] = (byte) (alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3]);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

    /**
     * Java bytes are signed, but the low 8 bits of their sum equal an unsigned sum mod 256: 0x99
     * adds as -103, and 81 + (-103) = -22 is 0xEA, the same as 81 + 153 = 234.
     */
    public boolean sendOpcode51Param99() {
        if (gatt != null) {
            byte[] alarmBytes = new byte[16];
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb")) {
                    alarmBytes[0] = (byte) (81);
                    alarmBytes[1] = (byte) -103;
                    alarmBytes[2] = (byte) (0);
                    alarmBytes[3] = (byte) (0);
                    alarmBytes[4] = (byte) (0);
                    alarmBytes[5] = (byte) (0);
                    alarmBytes[6] = (byte) (0);
                    alarmBytes[7] = (byte) (0);
                    alarmBytes[8] = (byte) (0);
                    alarmBytes[9] = (byte) (0);
                    alarmBytes[10] = (byte) (0);
                    alarmBytes[11] = (byte) (0);
                    alarmBytes[12] = (byte) (0);
                    alarmBytes[13] = (byte) (0);
                    alarmBytes[14] = (byte) (0);
                    alarmBytes[15] = (byte) (alarmBytes[0] + alarmBytes[1] + alarmBytes[2] + alarmBytes[3]);
                    writeCommand(characteristic, alarmBytes);
                }
            }
        } else return false;
        return true;
    }

}
