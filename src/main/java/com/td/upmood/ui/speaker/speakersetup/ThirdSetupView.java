/*
 * Runs the speaker discovery step. One toggle button starts and stops a Bluetooth LE scan, and the
 * devices it finds feed a SpeakerListAdapter shown in a RecyclerView. A scan starts only when both
 * bluetoothEnabled and gpsEnabled are true. Those flags are set by the pre-scan checks, the
 * enable-Bluetooth result, the GPS dialog, and a broadcast receiver that is registered only while
 * the fragment is resumed. The host's connecting-to-speaker LiveData disables the button and row
 * taps while a connection is in progress.
 */
package com.td.upmood.ui.speaker.speakersetup;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.ui.dashboard.DashboardView;

import logging.Logger;

import java.util.Objects;

import ui.base.BaseActivity;

public class ThirdSetupView extends Fragment {

    @BindView(R.id.btn_speaker_scan)
    Button btnScan;
    @BindView(R.id.txt_no_speaker)
    TextView txtNoSpeaker;
    @BindView(R.id.speaker_device_list)
    RecyclerView deviceListView;
    BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice selectedDevice = null;
    LocationManager locationManager;
    boolean bluetoothEnabled;
    boolean gpsEnabled;
    SpeakerListAdapter speakerAdapter;
    Activity activity;
    AppController appController;

    /**
     * The same callback instance goes to startLeScan and stopLeScan, which is how a stop is
     * matched to its scan. Results arrive off the main thread, so each one is posted to the UI
     * thread before it touches views or the adapter.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        private void handleDevice(final BluetoothDevice device) {
            Logger.log("hello world " + device.getName());
            // If the list views or adapter are null when a result lands, the NullPointerException
            // is logged and that result is dropped.
            try {
                txtNoSpeaker.setVisibility(View.GONE);
                deviceListView.setVisibility(View.VISIBLE);
                speakerAdapter.addDevice(device);
                speakerAdapter.notifyDataSetChanged();
            } catch (NullPointerException e) {
                Log.e("bluetooth null", e.getMessage());
            }
        }

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            activity.runOnUiThread(() -> handleDevice(device));
        }
    };

    /**
     * Handles both actions from createScanIntentFilter. For Bluetooth it reads the adapter's
     * current state rather than the intent extra, and it ignores the turning-off and turning-on
     * transitions. Only the adapter's enabled flag is changed; its bluetoothOn and locationOn keep
     * their construction values.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {

                } else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    Logger.log("bluetooth Off");
                    stopScanning();
                    btnScan.setEnabled(false);
                    bluetoothEnabled = false;
                    if (speakerAdapter!= null){
                        speakerAdapter.enabled = false;
                    }
                } else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON) {

                } else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                    Logger.log("bluetooth on");
                    btnScan.setEnabled(true);
                    bluetoothEnabled = true;
                    if (speakerAdapter!= null){
                       speakerAdapter.enabled = true;
                    }
                }
            } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                // GPS coming on re-enables the button even while Bluetooth is off; on the next
                // tap, the Bluetooth check then keeps the scan from starting.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    gpsEnabled = true;
                    Logger.log("GPS ON");
                    btnScan.setEnabled(true);
                    if (speakerAdapter!= null) {
                        speakerAdapter.enabled = true;
                    }
                } else {
                    Logger.log("GPS OFF");
                    stopScanning();
                    gpsEnabled = false;
                    btnScan.setEnabled(false);
                    if (speakerAdapter!= null) {
                        speakerAdapter.enabled = false;
                    }
                }
            }
        }
    };

    /**
     * Back and outside taps cannot dismiss the dialog. Turn On sets gpsEnabled as soon as the
     * settings screen opens, without re-reading the provider; No leaves the button disabled.
     */
    private void showGpsDisabledDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Your GPS seems to be disabled")
                .setMessage("GPS is required to properly scan your Upmood bands. ")
                .setCancelable(false)
                .setPositiveButton("Turn On", (dialog, id) -> {
                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    gpsEnabled = true;
                })
                .setNegativeButton("No", (dialog, id) -> {
                    dialog.cancel();
                    gpsEnabled = false;
                    btnScan.setEnabled(false);
                });
        builder.create().show();
    }

    /**
     * The fragment is the lifecycle owner, so updates arrive only while it is started; onDestroy
     * removes the observer.
     */
    private void observeScanState() {
        ((DashboardView) activity).getConnectingToSpeaker().observe(this, this::onConnectingToSpeakerChanged);
    }

    /**
     * Example: when connecting turns false after a pairing attempt, taps and the button are
     * re-enabled. notifyDataSetChanged then rebinds every row, which clears the pairing animation
     * and restores the Connect status.
     */
    private void onConnectingToSpeakerChanged(Boolean connecting) {
        boolean enableScan;
        if (connecting) {
            if (speakerAdapter != null) {
                speakerAdapter.enabled = false;
            }
            enableScan = false;
        } else  {
            if (speakerAdapter != null) {
                speakerAdapter.enabled = true;
                speakerAdapter.notifyDataSetChanged();
            }
            enableScan = true;
        }
        btnScan.setEnabled(enableScan);
    }


    /**
     * Called by the ten-second timer; unlike stopScanning, it also restores the button text, so
     * the next tap starts a scan instead of stopping one.
     */
    private void stopScan() {
        Logger.log("speaker bluetooth scanning off");
        bluetoothAdapter.stopLeScan(leScanCallback);
        btnScan.setText(R.string.bluetooth_scan);
        Objects.requireNonNull(activity).invalidateOptionsMenu();
    }

    private static IntentFilter createScanIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        return filter;
    }

    /**
     * The Handler is bound to the calling thread, the main thread for button taps, so stopScan
     * runs there 10000 ms later: a scan begun at 0 s ends at 10 s with the scan label back.
     */
    private void setScanning(final boolean state) {
        if (state) {
            new Handler().postDelayed(this::stopScan, 10000);
            selectedDevice = null;
            Logger.log("hello nagstart scan");
            bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        getActivity().invalidateOptionsMenu();
    }


    /**
     * Request code 1 is the enable-Bluetooth request from checkBluetoothEnabled: a cancel leaves
     * the button disabled and any other result enables it. Every other request code is treated as
     * Bluetooth being on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == getActivity().RESULT_CANCELED) {
                Logger.log("cancel false");
                bluetoothEnabled = false;
                btnScan.setEnabled(false);
            } else {
                Logger.log("cancel true");
                bluetoothEnabled = true;
                btnScan.setEnabled(true);
            }
        } else {
            Logger.log("cancel true");
            bluetoothEnabled = true;
            btnScan.setEnabled(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * activity is set here and used from onCreate on. onCreate needs it to be a BaseActivity and
     * the LiveData calls need a DashboardView, or a ClassCastException follows.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appController = ((BaseActivity) activity).app;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third_setup_view, container, false);
        ButterKnife.bind(this, view);
        observeScanState();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((DashboardView) activity).getConnectingToSpeaker().removeObservers(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is registered only while this runs
        // between those two calls.
        getActivity().unregisterReceiver(stateReceiver);
    }

    /**
     * initBluetooth runs before the receiver is registered, so bluetoothAdapter is set before any
     * state broadcast reaches it.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeBluetoothSetup();
        getActivity().registerReceiver(stateReceiver, createScanIntentFilter());
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Runs on every resume, fetching the adapter again and asking for each missing location
     * permission; both requests share code 1. A missing BLE feature only shows a toast and
     * disables the button, a missing adapter only shows a toast, and the method carries on in both
     * cases.
     */
    public void initBluetooth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(requireContext(), getString(R.string.BLE_not_supported), Toast.LENGTH_SHORT).show();
            btnScan.setEnabled(false);
        }
        bluetoothAdapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(requireContext(), getString(R.string.bluetooth_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    void resumeBluetoothSetup() {
        initBluetooth();
    }

    /**
     * A new adapter is built for each scan, so the previous scan's rows disappear; the current
     * flag values are copied into it, and its constructor casts the activity to
     * DeviceSelectListener.
     */
    void setupDeviceList() {
        speakerAdapter = new SpeakerListAdapter(getActivity(), getActivity().getLayoutInflater(), bluetoothEnabled, gpsEnabled);
        deviceListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        deviceListView.setAdapter(speakerAdapter);
    }

    /**
     * While the system enable dialog is open the flag is false, so this tap starts no scan;
     * onActivityResult enables the button if the user agrees, and another tap is needed.
     */
    public void checkBluetoothEnabled() {
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
            bluetoothEnabled = false;
        } else {
            bluetoothEnabled = true;
        }
    }

    /**
     * With GPS off, this shows the dialog and disables the button but leaves gpsEnabled unchanged.
     */
    public void checkGpsEnabled() {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDisabledDialog();
            btnScan.setEnabled(false);
        } else {
            Logger.log("GPS STATUS TRUE");
            gpsEnabled = true;
            btnScan.setEnabled(true);
        }
    }

    /**
     * Both checks run first, each updating its flag. matches treats Scan as a whole-string
     * pattern, so only the exact text Scan starts a scan and any other text, such as the stop
     * label, stops it. The list is rebuilt after the scan starts, but results are posted to the UI
     * thread and therefore reach the new adapter.
     */
    @OnClick
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_speaker_scan) {
            checkGpsEnabled();
            checkBluetoothEnabled();
            if (btnScan.getText().toString().matches("Scan")) {
                if (bluetoothEnabled && gpsEnabled) {
                    btnScan.setText(R.string.stop);
                    setScanning(true);
                    setupDeviceList();
                }
            } else {
                stopScanning();
                btnScan.setText(R.string.bluetooth_scan);
            }
        }
    }

    /**
     * Stops the radio scan only and leaves the button text alone; the state receiver calls it when
     * Bluetooth or GPS turns off.
     */
    public void stopScanning() {
        Logger.log("stop resgister scan");
        bluetoothAdapter.stopLeScan(leScanCallback);
    }
}
