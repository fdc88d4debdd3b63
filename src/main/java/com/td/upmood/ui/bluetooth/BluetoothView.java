/*
 * Runs the screen for finding, registering and connecting Bluetooth LE wearables, and for the
 * connected device's sensor, power-saving and auto-reconnect controls. The scan button drives
 * scanState: starting a scan fills the found-devices list from scanCallback, and picking a device
 * leads through onScanRequested and onDeviceFound to a second scan whose callback saves the device
 * once its exact name and address are seen again. The clickable, bluetoothEnabled and
 * locationEnabled flags on both list adapters are shared state, set from the broadcast receiver,
 * onActivityResult, onResume and the connecting observer. onCreateView must run first: it binds
 * views, finds the adapter, builds the lists and subscribes to the LiveData that switches between
 * the connected and not-connected layouts. onResume registers the state receiver and onPause
 * removes it, and settings are read from and written to Hawk.
 */
package com.td.upmood.ui.bluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.skyfishjy.library.RippleBackground;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.SettingsLogin;
import com.td.upmood.ui.dashboard.DashboardView;

import logging.Logger;
import com.orhanobut.hawk.Hawk;
import api.UpmoodApi;
import com.google.gson.Gson;
import t9.BluetoothCallback;
import t9.BluetoothPresenter;
import u9.RegisteredPresenter;
import u9.RegisteredView;
import app.dashboard.DashboardContainer;

import java.util.ArrayList;
import java.util.Objects;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * A dashboard tab fragment that both receives list callbacks from its adapters (BluetoothCallback)
 * and receives results from the registration presenter (RegisteredView).
 */
public class BluetoothView extends DashboardContainer implements RegisteredView, BluetoothCallback {
    /**
     * Permission request codes and the activity request code come back through different
     * callbacks, so REQUEST_PERM_ACCESS_LOCATION and REQUEST_CODE_ENABLE_BLUETOOTH can both be 1
     * without clashing.
     */
    private static final int REQUEST_PERM_ACCESS_LOCATION = 1;
    private static final int REQUEST_PERM_ACCESS_BLE_CONNECT = 2;
    private static final int REQUEST_CODE_ENABLE_BLUETOOTH = 1;
    /**
     * Milliseconds. Each scan start posts its own stop this long afterwards, so every scan ends
     * after 10 seconds.
     */
    private static final int SCAN_DURATION = 10000;

    /**
     * Built in onCreateView as "Bearer " plus the stored user token and sent with every non-guest
     * setting update.
     */
    String authHeader;
    /**
     * The list row last picked in either list; it is deselected when the sensor becomes available
     * or when connecting to the watch ends.
     */
    View selectedView;
    @BindView(R.id.bluetooth_image_2)
    ImageView imageBluetooth;
    @BindView(R.id.enable_power_saving_btn)
    LinearLayout enableAlwaysOnBtn;
    @BindView(R.id.disable_power_saving_btn)
    LinearLayout enableNormalBtn;
    @BindView(R.id.bluetooth_button)
    Button bluetoothButton;
    @BindView(R.id.bluetooth_status_txt)
    TextView bluetoothStatus;
    @BindView(R.id.bluetooth_ripple_background)
    RippleBackground rippleBackground;
    // Set when the user declines the request to enable Bluetooth
    boolean enableCancelled = false;
    /**
     * Passed to each adapter when it is built, so adapters created later start with the latest
     * known Bluetooth state.
     */
    boolean isBluetoothOn;
    /**
     * Chooses where settings live: guests keep auto-reconnect under a local Hawk key, while
     * signed-in users read it from the stored profile and update it through the server.
     */
    boolean isGuest;
    @BindView(R.id.bluetooth_device_list)
    RecyclerView bluetoothList;
    /**
     * Replaced with a fresh, empty adapter by setupLists on each scan start, so devices from an
     * earlier scan are dropped.
     */
    BluetoothListAdapter bluetoothListAdapter;

    /**
     * Also built by setupLists, then replaced in onCreateView when registered devices are stored.
     */
    RegisteredBluetoothListAdapter registeredListAdapter;
    // registered devices
    @BindView(R.id.rv_registered_device)
    RecyclerView rvRegistered;
    @BindView(R.id.bluetooth_wave_battery)
    WaveLoadingView waveLoadingView;
    @BindView(R.id.ll_band_option)
    LinearLayout llBandOption;
    @BindView(R.id.ll_watch_option)
    LinearLayout llWatchOption;
    @BindView(R.id.ll_power_saving)
    LinearLayout llPowerSaving;
    @BindView(R.id.sw_auto_reconnect)
    Switch swAutoReconnect;
    @BindView(R.id.sw_power_saving)
    Switch swPowerSaving;
    @BindView(R.id.bluetooth_band_name)
    TextView bluetoothBandName;
    @BindView(R.id.bluetooth_remaining_txt)
    TextView bluetootBatteryStatus;
    @BindView(R.id.toolbar_resulte)
    TextView toolbarTitle;
    // Sensor
    @BindView(R.id.sensor_off_btn)
    LinearLayout sensorOffBtn;
    @BindView(R.id.sensor_on_btn)
    LinearLayout sensorOnBtn;
    // Watch Layout
    @BindView(R.id.bluetooth_connected_layout)
    RelativeLayout bluetoothConnected;
    @BindView(R.id.bluetooth_disconnect_device)
    LinearLayout bluetoothDisconnect;
    @BindView(R.id.nsv_connected)
    NestedScrollView nsvConnected;
    @BindView(R.id.bluetooth_not_connected_layout)
    NestedScrollView bluetoothNotConnected;
    @BindView(R.id.txt_registered)
    TextView txtRegistered;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Count of devices found, shown in the collapsed toolbar title; it is set only by
     * onDeviceCountChanged.
     */
    int deviceCount;
    /**
     * Target of the registered scan: registeredScanCallback saves a device only when both of these
     * match it exactly.
     */
    String scanDeviceName;
    String scanDeviceAddress;
    /**
     * Shared one-second debounce for the scan and disconnect buttons; onDeviceFound also updates
     * it, so a scan-button tap within a second of picking a device is ignored.
     */
    private long lastClickTime = 0;
    private AppController appController;
    private boolean isScanning;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * 0 means idle, 1 means scanning and 3 means Bluetooth is unavailable. toggleScan starts on 0,
     * shows a toast on 3 and stops on any other value.
     */
    int scanState = 0;
    /**
     * Holds "1" when auto-reconnect is on; any other value counts as off.
     */
    String autoReconnect;
    /**
     * The profile read from Hawk in onResume, which later setting callbacks modify and store back.
     */
    NativeLoginResponse loginResponse;
    String emotions;
    String privacy;
    String emotion;
    String heartbeat;
    String stressLevel;
    String notificationType;
    /**
     * Set in checkGpsStatus, which onResume calls before it registers the receiver, so the
     * receiver's GPS branch finds it set.
     */
    LocationManager locationManager;
    boolean isGpsEnabled;
    AlertDialog gpsDialog;
    AlertDialog.Builder gpsDialogBuilder;
    /**
     * Last GPS provider state read by the receiver; isGpsEnabled is the flag the rest of the
     * screen uses.
     */
    boolean isGpsOn;
    // Registered
    ArrayList<String> registeredNames = new ArrayList<>();
    ArrayList<String> registeredAddresses = new ArrayList<>();
    /**
     * Kept so that showLocationDialog does not open a second prominent dialog while one is still
     * showing.
     */
    private AlertDialog locationDialog;
    private AlertDialog.Builder locationDialogBuilder;
    RegisteredPresenter registeredPresenter;
    BluetoothPresenter bluetoothPresenter;
    private BluetoothDevice pendingDevice = null;
    // broadcast bt state
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // detect bt on/off state
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON) {

                } else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    // Disable scanning
                    if (registeredListAdapter != null) {
                        registeredListAdapter.clickable = false;
                        registeredListAdapter.bluetoothEnabled = false;
                    }
                    if (bluetoothListAdapter != null) {
                        bluetoothListAdapter.clickable = false;
                        bluetoothListAdapter.bluetoothEnabled = false;
                    }
                    // Running scans are ended here, but the ripple animation and button text are
                    // left for the posted stop callbacks to reset.
                    stopAllScans();
                    // Turn off immediately (bluetooth is off)
                    scanState = 3;
                    bluetoothButton.setEnabled(false);
                    isBluetoothOn = false;
                } else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {

                } else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                    // Enable scanning
                    if (registeredListAdapter != null) {
                        registeredListAdapter.clickable = true;
                        registeredListAdapter.bluetoothEnabled = true;
                    }
                    if (bluetoothListAdapter != null) {
                        bluetoothListAdapter.clickable = true;
                        bluetoothListAdapter.bluetoothEnabled = true;
                    }
                    isBluetoothOn = true;
                    scanState = 0;
                    bluetoothButton.setEnabled(true);
                }
            } else if ("android.location.PROVIDERS_CHANGED".equals(intent.getAction())) {
                isGpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (isGpsOn) {
                    isGpsEnabled = true;
                    if (registeredListAdapter != null) {
                        registeredListAdapter.clickable = true;
                        registeredListAdapter.locationEnabled = true;
                    }
                    if (bluetoothListAdapter != null) {
                        bluetoothListAdapter.clickable = true;
                        bluetoothListAdapter.locationEnabled = true;

                    }
                    // The button is enabled whatever the Bluetooth state is; if Bluetooth is off,
                    // scanState stays 3 and a tap only shows the turn-on toast.
                    bluetoothButton.setEnabled(true);
                    Logger.log("GPS ON");
                } else {
                    // Disable Scanning
                    if (registeredListAdapter != null) {
                        registeredListAdapter.clickable = false;
                        registeredListAdapter.locationEnabled = false;
                    }
                    if (bluetoothListAdapter != null) {
                        bluetoothListAdapter.clickable = false;
                        bluetoothListAdapter.locationEnabled = false;
                    }
                    // Losing GPS stops running scans, the same as losing Bluetooth does.
                    stopAllScans();
                    isGpsEnabled = false;
                    bluetoothButton.setEnabled(false);
                    Logger.log("GPS OFF");
                }
            }
        }
    };

    /**
     * This filter must be paired with the registerReceiver call in onResume and the unregisterReceiver
     * call in onPause.
     */
    private static IntentFilter createBluetoothFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Has to match the string checked in stateReceiver, or location changes never reach it.
        filter.addAction("android.location.PROVIDERS_CHANGED");
        return filter;
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Request code 1 is REQUEST_CODE_ENABLE_BLUETOOTH, the enable-Bluetooth prompt started in
        // onResume. Any other code or response falls into the else branch and marks Bluetooth as on.
        if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH && responseCode == getActivity().RESULT_CANCELED) {
            Logger.log("cancel false");
            // Disable the whole button
            scanState = 3;
            bluetoothButton.setEnabled(false);
            bluetoothButton.setAlpha(0.8f);
            // enableCancelled stops onResume from showing the enable prompt again on every resume after
            // the user has declined once.
            enableCancelled = true;
            isBluetoothOn = false;
            if (bluetoothListAdapter != null)
                registeredListAdapter.bluetoothEnabled = false;
        } else {
            Logger.log("cancel true");
            // Empties the found-devices list before scans become possible again.
            bluetoothListAdapter.clearDevices();
            bluetoothButton.setEnabled(true);
            bluetoothButton.setAlpha(1f);
            isBluetoothOn = true;
            if (bluetoothListAdapter != null)
                registeredListAdapter.bluetoothEnabled = true;
            scanState = 0;
        }
        // Passes the result on to the base fragment after the local state has been updated.
        super.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * Passes the picked device's name and address unchanged to onDeviceFound, which starts the
     * registration scan.
     */
    @Override
    public void onScanRequested(String name, String address) {
        Logger.log(" name " + name + " address onScan" + address);
        onDeviceFound(name, address);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "is_guest" entry counts as not a guest.
        isGuest = Hawk.get("is_guest") == null ? false : (Boolean) Hawk.get("is_guest");
    }

    /**
     * Picking a found device ends both scans, locks the found list and clears any selection held
     * by the application object.
     */
    @Override
    public void onDeviceItemSelected(View view) {
        // Disable scanning
        stopAllScans();
        if (bluetoothListAdapter != null)
            bluetoothListAdapter.clickable = false;

        // Store locally selected view and data
        selectedView = view;
        // Clear the selected device
        appController.setSelectedBT(null);
        appController.setSelectedBS(null);
    }

    /**
     * Unlike onDeviceItemSelected, this leaves running scans alone and locks only the registered
     * list.
     */
    @Override
    public void onRegisteredItemSelected(View view) {
        // Disable scanning
        if (registeredListAdapter != null)
            registeredListAdapter.clickable = false;

        // Store locally selected view and data
        selectedView = view;
        Logger.log("isSelected " + selectedView.isSelected());
        // Clear the selected device
        appController.setSelectedBT(null);
        appController.setSelectedBS(null);
    }

    /**
     * Removal is by value: each list drops its first entry equal to the argument. The updated
     * lists then replace the stored ones.
     */
    @Override
    public void onRegisteredDeviceRemoved(String name, String uuid) {
        registeredNames.remove(name);
        registeredAddresses.remove(uuid);
        // Redraws the registered list before the updated lists are saved.
        registeredListAdapter.notifyDataSetChanged();
        Hawk.delete("ble_registered_name");
        Hawk.delete("ble_registered_address");
        Hawk.put("ble_registered_name", registeredNames);
        Hawk.put("ble_registered_address", registeredAddresses);
        Logger.log("ble removed " + new Gson().toJson(registeredNames) + " " + new Gson().toJson(registeredAddresses));
    }

    void toggleScan() {
        // Example: a tap accepted at 5000 ms means taps before 6000 ms are ignored, and a tap at
        // 6100 ms is handled.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (scanState == 0) {
            // Shows the location notice only on API 23 to 30 when fine location has not been
            // granted; otherwise it does nothing.
            showLocationDialog();
            bluetoothButton.setText(R.string.stop);
            rippleBackground.startRippleAnimation();
            // Also rebuilds both list adapters and posts the 10-second automatic stop.
            startBluetoothScan(true);
            bluetoothStatus.setText(getString(R.string.searching_for_devices));
            scanState = 1;
            // Hide registered devices
            txtRegistered.setVisibility(View.GONE);
            rvRegistered.setVisibility(View.GONE);
            bluetoothList.setVisibility(View.VISIBLE);
        } else if (scanState == 3) {
            // No changes to state
            Toast.makeText(getContext(), getString(R.string.turn_on_bluetooth), Toast.LENGTH_SHORT).show();
        } else {
            // A manual stop does not cancel the posted 10-second stop, which still runs later.
            startBluetoothScan(false);
            rippleBackground.stopRippleAnimation();
            scanState = 0;
            bluetoothButton.setText(R.string.bluetooth_scan);
        }
    }

    /**
     * Keeps the target name and address for registeredScanCallback, then scans for that device.
     */
    public void onDeviceFound(String name, String address) {
        Logger.log(" name " + name + " address on function scanning" + address);
        lastClickTime = SystemClock.elapsedRealtime();
        scanDeviceName = name;
        scanDeviceAddress = address;
        startRegisteredScan(true);

    }

    /**
     * Stops both LE callbacks; scanState, the ripple and the button text are not reset here.
     */
    public void stopAllScans() {
        Logger.log("stop resgister scan");
        bluetoothAdapter.stopLeScan(scanCallback);
        bluetoothAdapter.stopLeScan(registeredScanCallback);
    }

    // For stopping the bluetooth scan after 10 seconds.
    private void stopBluetoothScan() {
        Log.e("bluetooth scanning off", "off");
        isScanning = false;
        bluetoothAdapter.stopLeScan(scanCallback);
        rippleBackground.stopRippleAnimation();
        scanState = 0;
        bluetoothButton.setText(R.string.bluetooth_scan);
        // Asks the activity to rebuild its options menu now that the scanning flag has changed.
        Objects.requireNonNull(activity).invalidateOptionsMenu();
    }

    /**
     * Runs 10 seconds after startRegisteredScan; it also tells the presenter to stop its own scan.
     */
    private void stopRegisteredScan() {
        Logger.log("regisbluetoothscanning off");
        registeredPresenter.stopScan();
        isScanning = false;
        bluetoothAdapter.stopLeScan(registeredScanCallback);
        scanState = 0;
        Objects.requireNonNull(activity).invalidateOptionsMenu();
    }

    private void startBluetoothScan(boolean enable) {
        if (enable) {
            // The Handler is bound to the calling thread's looper, which is the main thread for
            // the click paths that start scans.
            new Handler().postDelayed(this::stopBluetoothScan, SCAN_DURATION);
            pendingDevice = null;
            isScanning = true;
            Logger.log("hello nagstart scan");
            bluetoothAdapter.startLeScan(scanCallback);
            // Recreates both list adapters so each scan starts from an empty found list.
            setupLists();
        } else {
            isScanning = false;
            bluetoothAdapter.stopLeScan(scanCallback);
        }
        getActivity().invalidateOptionsMenu();
    }

    /**
     * A separate LE scan that only looks for the device kept by onDeviceFound.
     */
    private void startRegisteredScan(boolean enable) {
        if (enable) {
            Logger.log("enable");
            new Handler().postDelayed(this::stopRegisteredScan, SCAN_DURATION);
            pendingDevice = null;
            isScanning = true;
            bluetoothAdapter.startLeScan(registeredScanCallback);
        } else {
            Logger.log("disable");
            isScanning = false;
            bluetoothAdapter.stopLeScan(registeredScanCallback);
        }
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Uses the older startLeScan API. Results arrive off the main thread, so each one is moved to
     * the UI thread before the adapter is touched.
     */
    @SuppressWarnings("deprecation")
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        private void handleScanResult(final BluetoothDevice device) {
            String name = device.getName();
            Logger.log("hello world " + name);

            try {
                // Only names containing either substring are listed. A device with no name makes
                // contains throw, which the catch below turns into a log line.
                if (name.contains("UpMood") || name.contains("UP")) {
                    bluetoothListAdapter.addDevice(device);
                    bluetoothListAdapter.notifyDataSetChanged();
                }
            } catch (NullPointerException e) {
                Log.e("bluetooth null", e.getMessage());
            }
        }

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The adapter and list views may only be changed on the UI thread.
            activity.runOnUiThread(() -> handleScanResult(device));
        }
    };

    private BluetoothAdapter.LeScanCallback registeredScanCallback = new BluetoothAdapter.LeScanCallback() {
        private void handleScanResult(BluetoothDevice device) {
            String name = device.getName();
            String address = device.getAddress();
            Logger.log("DITO SA onLESCAN " + name);
            Logger.log("DITO SA onLESCAN " + address);

            try {
                // The name and address must equal the saved scanDeviceName and scanDeviceAddress
                // exactly. No pending target throws the NullPointerException caught below.
                if (scanDeviceName.equals(name) && scanDeviceAddress.equals(address)) {
                    Logger.log("pumasok dito sa if");
                    // Registers the matched device through the presenter, then ends both scans so
                    // it is saved once per scan.
                    registeredPresenter.saveDevice(name, address);
                    stopAllScans();
                } else {
                    Logger.log("bluetooth not available");
                }
            } catch (NullPointerException e) {
                Logger.log("NULLLLLLL");
            }
        }

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Handled on the UI thread, the same as in scanCallback.
            activity.runOnUiThread(() -> handleScanResult(device));
        }
    };

    /**
     * Updates the dashboard's sensor, sync and power-saving flags and refreshes its tab. The watch
     * command is sent 300 ms later on the main-thread handler.
     */
    public void onSensorOnClicked() {
        ((DashboardView) activity).setSensorAvailable(true);
        ((DashboardView) activity).setSensorActive(true);
        ((DashboardView) activity).setSyncEnabled(false);
        ((DashboardView) activity).setPowerSavingWatch(false);
        ((DashboardView) activity).refreshCurrentTab();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((DashboardView) activity).turnOffWatchSensor();
            }
        }, 300);
    }

    /**
     * Sends turnOnWatchSixteen at once, updates the same dashboard flags as onSensorOnClicked, and
     * sends turnOnWatchSensor 300 ms later.
     */
    public void onSensorOffClicked() {
        ((DashboardView) activity).turnOnWatchSixteen();
        ((DashboardView) activity).setSensorAvailable(true);
        ((DashboardView) activity).setSensorActive(false);
        ((DashboardView) activity).setSyncEnabled(false);
        ((DashboardView) activity).setPowerSavingWatch(false);
        ((DashboardView) activity).refreshCurrentTab();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((DashboardView) activity).turnOnWatchSensor();
            }
        }, 300);
    }

    /**
     * Observer of the application's connection state. On connect it clears the dashboard's
     * connecting flag, marks BLE as connected and swaps to the connected layout with the app bar
     * hidden.
     */
    private void showConnectedState(Boolean connected) {
        Logger.log("connected " + connected);
        if (!connected) {
            bluetoothNotConnected.setVisibility(View.VISIBLE);
            nsvConnected.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            ((DashboardView) getActivity()).setConnectingToWatch(false);
            ((DashboardView) getActivity()).setBleConnectionState(true);
            bluetoothNotConnected.setVisibility(View.GONE);
            nsvConnected.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Expects a decimal integer string. For example "50" shows "50%", sets progress to 50 and
     * picks the matching remaining-time text.
     */
    private void updateBatteryLevel(String batteryLevel) {
        if (batteryLevel == null || batteryLevel.isEmpty())
            return;
        this.waveLoadingView.setCenterTitle(String.format("%s%%", batteryLevel));
        this.waveLoadingView.setProgressValue(Integer.parseInt(batteryLevel));
        // Only the exact values 5, 25, 50, 75 and 100 change the remaining-time text; a value such
        // as "60" leaves the previous text in place.
        switch (batteryLevel) {
            case "5":
                bluetootBatteryStatus.setText(getString(R.string.remaining_36m));
                break;
            case "25":
                bluetootBatteryStatus.setText(getString(R.string.remaining_3));
                break;
            case "50":
                bluetootBatteryStatus.setText(getString(R.string.remaining_6));
                break;
            case "75":
                bluetootBatteryStatus.setText(getString(R.string.remaining_9));
                break;
            case "100":
                bluetootBatteryStatus.setText(getString(R.string.remaining_12));
                break;
        }
    }

    /**
     * "band" shows the band options and "watch" shows the watch and power-saving options; any
     * other value leaves the layout as it is.
     */
    private void updateDeviceType(String deviceType) {
        if (deviceType == null || deviceType.isEmpty())
            return;
        if (deviceType.equals("band")) {
            llBandOption.setVisibility(View.VISIBLE);
            llWatchOption.setVisibility(View.GONE);
            llPowerSaving.setVisibility(View.GONE);
        } else if (deviceType.equals("watch")) {
            llBandOption.setVisibility(View.GONE);
            llWatchOption.setVisibility(View.VISIBLE);
            llPowerSaving.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the sensor becomes available, both lists are redrawn and the picked row is deselected
     * so it can be picked again. setupLists runs before observeViewModels in onCreateView, so both
     * adapters exist when this fires.
     */
    private void onSensorAvailableChanged(Boolean isSensorAvailable) {
        // Buttons should be clickable
        Logger.log("is Get Off Band" + isSensorAvailable);
        if (isSensorAvailable) {
            bluetoothListAdapter.notifyDataSetChanged();
            registeredListAdapter.notifyDataSetChanged();
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
        }
    }

    /**
     * While connecting, the scan button and both lists are locked. When connecting ends, scans are
     * stopped, everything is unlocked and the picked row is deselected.
     */
    private void onConnectingToWatchChanged(Boolean isConnectingToWatch) {
        Logger.log("isConnectingToWatch " + isConnectingToWatch);
        if (isConnectingToWatch) {
            bluetoothButton.setEnabled(false);
            if (registeredListAdapter != null)
                registeredListAdapter.clickable = false;
            if (bluetoothListAdapter != null)
                bluetoothListAdapter.clickable = false;
        } else {
            stopAllScans();
            bluetoothButton.setEnabled(true);
            if (registeredListAdapter != null)
                registeredListAdapter.clickable = true;
            if (bluetoothListAdapter != null)
                bluetoothListAdapter.clickable = true;
            bluetoothListAdapter.notifyDataSetChanged();
            registeredListAdapter.notifyDataSetChanged();
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
        }
    }

    /**
     * Needs a non-empty name, because substring(0, 1) throws on an empty string. Example:
     * "SMARTBAND" is shown as "Smartband".
     */
    private void setBandName(String bandName) {
        // Capitalize first letter
        String bandNameString = bandName.toLowerCase();
        bandNameString = bandNameString.substring(0, 1).toUpperCase() + bandNameString.substring(1);
        bluetoothBandName.setText(bandNameString);
    }

    /**
     * Shows only the button that switches to the other mode: always-on state shows the normal
     * button, and normal state shows the always-on button.
     */
    private void updateAlwaysOnButtons(Boolean isAlwaysOn) {
        if (isAlwaysOn) {
            enableNormalBtn.setVisibility(View.VISIBLE);
            enableAlwaysOnBtn.setVisibility(View.GONE);
        } else {
            enableAlwaysOnBtn.setVisibility(View.VISIBLE);
            enableNormalBtn.setVisibility(View.GONE);
        }
    }

    /**
     * A true value shows the sensor-on control, and false shows the sensor-off control.
     */
    private void updateSensorButtons(Boolean watchSensor) {
        Logger.log("watchsensor " + watchSensor);
        if (watchSensor) {
            sensorOffBtn.setVisibility(View.GONE);
            sensorOnBtn.setVisibility(View.VISIBLE);
        } else {
            sensorOnBtn.setVisibility(View.GONE);
            sensorOffBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subscribes with this fragment as lifecycle owner. It needs the activity to be a
     * DashboardView and the application to be an AppController.
     */
    void observeViewModels() {
        ((AppController) getActivity().getApplication()).getConnectionState().observe(this, this::showConnectedState);
        ((AppController) getActivity().getApplication()).getBatteryLevel().observe(this, this::updateBatteryLevel);
        ((AppController) getActivity().getApplication()).getDeviceType().observe(this, this::updateDeviceType);
        ((DashboardView) getActivity()).getSensorAvailable().observe(this, this::onSensorAvailableChanged);
        ((DashboardView) getActivity()).getConnectingToWatch().observe(this, this::onConnectingToWatchChanged);
        ((DashboardView) getActivity()).getBandName().observe(this, this::setBandName);
        ((DashboardView) getActivity()).getSensorActive().observe(this, this::updateAlwaysOnButtons);
        ((AppController) getActivity().getApplication()).getSensorOn().observe(this, this::updateSensorButtons);

    }

    /**
     * A missing BLE feature disables the scan button but setup continues. Without a Bluetooth
     * adapter, bluetoothAdapter stays null and onResume skips the enable prompt.
     */
    private void checkBluetoothSupport() {
        // Bluetooth Low Energy
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(getContext(), getString(R.string.BLE_not_supported), Toast.LENGTH_SHORT).show();
            bluetoothButton.setEnabled(false);
            bluetoothButton.setAlpha(0.8f);
        }
        // Bluetooth
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(getContext(), getString(R.string.bluetooth_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order matters: views are bound first, the adapter is found before setupLists and the
     * observers, and stored registered devices are loaded last, replacing the registered adapter
     * that setupLists built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_version_3, container, false);
        ButterKnife.bind(this, view);
        Logger.log("onCreate view bluetooth");
        registeredPresenter = new RegisteredPresenter((DashboardView) getActivity());
        showLocationDialog();
        // Check device compatibility for Bluetooth
        checkBluetoothSupport();
        setupLists();
        // observe
        observeViewModels();
        bluetoothDisconnect.setOnClickListener(this::onDisconnectClicked);
        // Also stores the dashboard's API service in dashboardState as part of the same
        // expression.
        bluetoothPresenter = new BluetoothPresenter(activity, this, dashboardState = ((DashboardView) activity).apiService);
        // Set registered devices if any
        registeredNames = Hawk.get("ble_registered_name");
        registeredAddresses = Hawk.get("ble_registered_address");
        Logger.log("ble registered  name" + new Gson().toJson(registeredNames));
        Logger.log("ble registered  address" + new Gson().toJson(registeredAddresses));
        if (registeredNames == null) {
            rvRegistered.setVisibility(View.GONE);
            txtRegistered.setVisibility(View.GONE);
        } else {
            // Show registered devices
            registeredListAdapter = new RegisteredBluetoothListAdapter(this, getContext(), registeredNames, registeredAddresses, getActivity(), isBluetoothOn, isGpsEnabled);
            rvRegistered.setLayoutManager(new LinearLayoutManager(getContext()));
            rvRegistered.setAdapter(registeredListAdapter);
        }
        enableNormalBtn.setOnClickListener(this::onNormalBtnClicked);
        enableAlwaysOnBtn.setOnClickListener(this::onAlwaysOnBtnClicked);
        // Needs a stored user token, because toString is called on the value directly.
        authHeader = String.format("Bearer %s", Hawk.get("user_token").toString());
        return view;
    }

    /**
     * The notice appears only on API 23 to 30 when fine location is missing. Enable leads to the
     * runtime request, and Deny leads to the settings dialog.
     */
    public void showLocationDialog() {
        Logger.log("location prominent dialog");
        int buildVersion = Build.VERSION.SDK_INT;
        Logger.log("build " + buildVersion);
        if (buildVersion >= Build.VERSION_CODES.M && buildVersion <= Build.VERSION_CODES.R && activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Inside this branch the API level is already at least 23, so the themed builder is
            // the one used.
            locationDialogBuilder = buildVersion >= Build.VERSION_CODES.LOLLIPOP ? new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar) : new AlertDialog.Builder(activity);
            {
                locationDialogBuilder.setMessage("This app collects location data to improve Bluetooth scanning of available Lumio Band or Watch even when the app is closed or not in use. This will allow Lumio Band or Watch to continuously track the Product User\u2019s data for the purpose of generating the Lumio Analysis and any ancillary devices, accessories and/or equipment connected to it.").setPositiveButton("Enable", this::onLocationEnableClicked).setNegativeButton("Deny", this::onLocationDenyClicked).setCancelable(false);
                // If the notice is already on screen, the empty statement leaves it alone and no
                // second dialog is opened.
                if (locationDialog != null && locationDialog.isShowing()) ;
                else {
                    locationDialog = locationDialogBuilder.show();
                }
            }
        }
    }

    private void onLocationEnableClicked(DialogInterface d, int unused) {
        requestLocationPermission();
    }

    private void onLocationDenyClicked(DialogInterface d, int unused) {
        d.dismiss();
        showLocationPermissionDialog();
    }

    /**
     * Debounced with the scan button. Disconnecting is refused with a toast while auto-reconnect
     * is "1", read from the guest key or from the stored profile.
     */
    private void onDisconnectClicked(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        deviceCount = 0;
        if (isGuest) {
            String autoReconnect = Hawk.get("guest_auto_reconnect");
            Logger.log("auto auto auto " + autoReconnect);
            if (autoReconnect.equals("1")) {
                Toast.makeText(getContext(), getString(R.string.auto_reconnect_enabled_disable_in_settings), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            loginResponse = Hawk.get("profile");
            if (loginResponse.getUser().getSetting().getAutoReconnect().equals("1")) {
                Toast.makeText(getContext(), getString(R.string.auto_reconnect_enabled_disable_in_settings), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        ((DashboardView) Objects.requireNonNull(getActivity())).disconnectDevice();
    }

    /**
     * Switches the visible button to always-on and asks the dashboard to turn the sensor on.
     */
    private void onNormalBtnClicked(View v) {
        enableNormalBtn.setVisibility(View.GONE);
        enableAlwaysOnBtn.setVisibility(View.VISIBLE);
        ((DashboardView) Objects.requireNonNull(activity)).turnOnSensor();
    }

    /**
     * Switches the visible button to normal and calls the dashboard's second sensor method.
     */
    private void onAlwaysOnBtnClicked(View v) {
        enableNormalBtn.setVisibility(View.VISIBLE);
        enableAlwaysOnBtn.setVisibility(View.GONE);
        ((DashboardView) activity).turnOnSensor2();
    }

    /**
     * This fragment's own requestPermissions calls report their results here, keyed by the request
     * codes above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        Logger.log("requestCode onrequest permission result " + requestCode);
        switch (requestCode) {
            case REQUEST_PERM_ACCESS_BLE_CONNECT:
                // If request is cancelled, the result arrays are empty.
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.log("ble connect permission granted");
                } else {
                    showLocationPermissionDialog();
                }
                break;
            case REQUEST_PERM_ACCESS_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (results.length > 0 && results[0] != PackageManager.PERMISSION_GRANTED) {
                    // Check if we shall show the rationale
                    if (shouldShowRequestPermissionRationale(permissions[0])) {
                        showLocationPermissionDialog();
                    }
                }
            }
        }
    }

    /**
     * Uses the same API-range and permission check as showLocationDialog, so it asks only when
     * that notice could have been shown.
     */
    public void requestLocationPermission() {
        int buildVersion = Build.VERSION.SDK_INT;
        if (buildVersion >= Build.VERSION_CODES.M && buildVersion <= Build.VERSION_CODES.R && activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_PERM_ACCESS_LOCATION);
        }
    }

    /**
     * The positive button opens this app's system details page, built from a package URI, where
     * location can be granted; Close just dismisses the dialog.
     */
    private void showLocationPermissionDialog() {
        AlertDialog.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert) : new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.functionality_limited).setMessage(R.string.location_permission_not_granted).setPositiveButton(R.string.activate_in_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                startActivity(intent);
            }
        }).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        }).create().show();
    }

    @Override
    public void onRequestFinished() {
    }

    /**
     * Checks GPS first because that call sets the locationManager the receiver uses. The
     * enable-Bluetooth prompt is skipped once the user has declined it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume view bluetooth");
        // Check GPS Status
        checkGpsStatus(activity);
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            if (!enableCancelled) {
                Logger.log("bluetooth indicator");
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_CODE_ENABLE_BLUETOOTH);
            }
        }
        // The Bluetooth flag is taken from the dashboard's own check, not from the adapter.
        if (isBluetoothIndicatorOn()) {
            Logger.log("bluetooth indicator on Resume true");
            isBluetoothOn = true;
            if (registeredListAdapter != null)
                registeredListAdapter.bluetoothEnabled = true;
        } else {
            Logger.log("bluetooth indicator on Resume fakse");
            isBluetoothOn = false;
            if (registeredListAdapter != null)
                registeredListAdapter.bluetoothEnabled = false;
        }
        // Registered on every onResume and removed in onPause. If the two stop being called in pairs, the
        // receiver is either registered twice or unregistered when not registered, which throws.
        getActivity().registerReceiver(stateReceiver, createBluetoothFilter());
        // Any failure while reading settings, such as a missing profile or missing power-saving
        // flag, is logged below and leaves the switches unchanged.
        try {
            if (isGuest) {
                autoReconnect = Hawk.get("guest_auto_reconnect");
                if (autoReconnect.equals("1")) {
                    swAutoReconnect.setChecked(true);
                } else {
                    swAutoReconnect.setChecked(false);
                }
                Logger.log("ISCHECKED " + swAutoReconnect.isChecked());
            } else {
                loginResponse = Hawk.get("profile");
                if (loginResponse != null) {
                    SettingsLogin settingsLogin = loginResponse.getUser().getSetting();
                    emotions = settingsLogin.getEmotions();
                    privacy = settingsLogin.getPrivacy();
                    emotion = settingsLogin.getEmotion();
                    heartbeat = settingsLogin.getHeartbeat();
                    stressLevel = settingsLogin.getStress_level();
                    notificationType = settingsLogin.getNotification_type();
                    autoReconnect = settingsLogin.getAutoReconnect();
                }
                // Read again outside the null check, so a missing profile throws here and falls to
                // the catch.
                autoReconnect = loginResponse.getUser().getSetting().getAutoReconnect();
                if (autoReconnect.equals("1")) {
                    swAutoReconnect.setChecked(true);
                } else {
                    swAutoReconnect.setChecked(false);
                }
                Logger.log("ISCHECKED NATIVE" + swAutoReconnect.isChecked());
                // The cast needs "power_saving_watch" to be stored; a missing value throws and is
                // caught below.
                if ((Boolean) Hawk.get("power_saving_watch")) {
                    swPowerSaving.setChecked(true);
                } else {
                    swPowerSaving.setChecked(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the count used in the collapsed toolbar title.
        deviceCount = 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The application object is only taken here, after onCreateView, for the
        // selection-clearing calls.
        appController = (AppController) activity.getApplication();
    }

    @Override
    public void onPause() {
        super.onPause();
        deviceCount = 0;
        // Pairs with the registerReceiver call in onResume.
        getActivity().unregisterReceiver(stateReceiver);
    }

    @OnClick({ R.id.switch_auto_reconnect })
    void onSwitchAutoReconnect() {
        // The toggle flips the cached autoReconnect string set in onResume, not the switch's own state.
        // The switch is then forced to match.
        if (autoReconnect.equals("1")) {
            swAutoReconnect.setChecked(false);
            autoReconnect = "0";
        } else {
            swAutoReconnect.setChecked(true);
            autoReconnect = "1";
        }
        // Stores the new value: locally for guests, through the server otherwise.
        toggleAutoReconnect();
    }

    /**
     * For guests the stored key is flipped on its own, which keeps it in step with autoReconnect
     * only as long as both started from the same value.
     */
    private void toggleAutoReconnect() {
        if (isGuest) {
            // Set Auto Reconnect manually
            if (Hawk.get("guest_auto_reconnect").equals("1"))
                Hawk.put("guest_auto_reconnect", "0");
            else
                Hawk.put("guest_auto_reconnect", "1");
        } else {
            // The profile cache is updated only when the presenter calls back
            // onAutoReconnectUpdated or onSettingUpdated.
            bluetoothPresenter.updateSetting(authHeader, "auto_reconnect", autoReconnect);
        }
    }

    @OnClick({ R.id.switch_power_saving })
    void onSwitchPowerSaving() {
        // Reads the stored flag, not the switch, to decide which way to toggle. Turning on sends
        // turnOnWatchSensor before the flag is set.
        if ((Boolean) Hawk.get("power_saving_watch")) {
            swPowerSaving.setChecked(false);
            ((DashboardView) activity).setPowerSavingWatch(false);
            ((DashboardView) activity).refreshCurrentTab();
        } else {
            swPowerSaving.setChecked(true);
            ((DashboardView) activity).turnOnWatchSensor();
            ((DashboardView) activity).setPowerSavingWatch(true);
        }
    }

    @Override
    public void onAutoReconnectUpdated() {
        // Local cache
        Hawk.put("auto_reconnect_changed", "1");
        // loginResponse is the profile loaded in onResume. The cached profile is rewritten with the
        // value that was just sent.
        loginResponse.getUser().getSetting().setAutoReconnect(autoReconnect);
        Hawk.put("profile", loginResponse);
    }

    @Override
    public void onSettingUpdated(GenericModel model) {
        // The returned model is not read; the profile gets the value that was sent.
        loginResponse.getUser().getSetting().setAutoReconnect(autoReconnect);
        Hawk.put("profile", loginResponse);
    }

    /**
     * Shows at most one GPS dialog at a time. "Turn On" opens location settings, whose result is
     * seen through the receiver and the next onResume. "No" marks GPS as off and disables
     * scanning.
     */
    private void showGpsDisabledDialog() {
        if (gpsDialog == null || !gpsDialog.isShowing()) {
            gpsDialogBuilder = new AlertDialog.Builder(activity);
            gpsDialogBuilder.setTitle("Your GPS seems to be disabled").setMessage("GPS is required to properly scan your Lumio bands. ").setCancelable(false).setPositiveButton("Turn On", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                public void onClick(final DialogInterface dialog, final int id) {
                    dialog.cancel();
                    isGpsEnabled = false;
                    bluetoothButton.setEnabled(false);
                }
            });
            gpsDialog = gpsDialogBuilder.create();
            gpsDialog.show();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDeviceCountChanged(int count) {
        // Example: a count of 3 shows "3" followed by the devices-found text.
        if (count == 0) {
            bluetoothStatus.setText(getString(R.string.no_devices_found));
        } else {
            bluetoothStatus.setText(String.valueOf(count) + getString(R.string.devices_found));
        }
        // deviceCount feeds the collapsed toolbar title and is reset to 0 in onStop and onPause.
        deviceCount = count;
    }

    /**
     * Builds new adapters with the current Bluetooth and GPS flags, so earlier found devices are
     * dropped. It also adds an offset listener that shows the toolbar title when collapsed.
     */
    private void setupLists() {
        bluetoothListAdapter = new BluetoothListAdapter(getActivity(), getActivity().getLayoutInflater(), this, isBluetoothOn, isGpsEnabled);
        // Set list
        bluetoothListAdapter.clearDevices();
        bluetoothList.setLayoutManager(new LinearLayoutManager(getContext()));
        bluetoothList.setAdapter(bluetoothListAdapter);
        registeredListAdapter = new RegisteredBluetoothListAdapter(this, getContext(), registeredNames, registeredAddresses, getActivity(), isBluetoothOn, isGpsEnabled);
        rvRegistered.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRegistered.setAdapter(registeredListAdapter);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Nearly collapsed: show the title and icon in the toolbar
                if (collapsingToolbarLayout.getHeight() + verticalOffset < (ViewCompat.getMinimumHeight(collapsingToolbarLayout) * 2)) {
                    if (deviceCount == 0)
                        toolbarTitle.setText("");
                    else
                        toolbarTitle.setText(deviceCount + getString(R.string.devices_found));
                    toolbarTitle.setVisibility(View.VISIBLE);
                    imageBluetooth.setVisibility(View.VISIBLE);
                } else {
                    //  Expanded
                    imageBluetooth.setVisibility(View.GONE);
                    toolbarTitle.setVisibility(View.GONE);
                    collapsingToolbarLayout.setTitle("");
                }
            }
        });
    }

    /**
     * Check bluetooth indicator
     */
    public boolean isBluetoothIndicatorOn() {
        if (((DashboardView) activity).isBluetoothEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the fragment's activity rather than the context argument. GPS off shows the dialog and
     * leaves isGpsEnabled unchanged; GPS on sets it and unlocks the registered list.
     */
    public void checkGpsStatus(Context context) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDisabledDialog();
        } else {
            Logger.log("GPS STATUS TRUE");
            isGpsEnabled = true;
            if (registeredListAdapter != null)
                registeredListAdapter.locationEnabled = true;
        }
    }

    /**
     * Both back icons do the same thing: they hand the back press to the activity.
     */
    @OnClick({ R.id.bluetooth_button, R.id.sensor_off_btn, R.id.sensor_on_btn, R.id.iv_device_back, R.id.iv_device_back_2 })
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bluetooth_button:
                toggleScan();
                break;
            case R.id.sensor_off_btn:
                onSensorOffClicked();
                break;
            case R.id.sensor_on_btn:
                onSensorOnClicked();
                break;
            case R.id.iv_device_back:
            case R.id.iv_device_back_2:
                activity.onBackPressed();
                break;
        }
    }

    /**
     * Set as a side effect of building bluetoothPresenter in onCreateView.
     */
    UpmoodApi dashboardState;
}
