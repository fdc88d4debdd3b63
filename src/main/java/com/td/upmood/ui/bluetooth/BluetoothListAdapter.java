/*
 * Shows Bluetooth devices found in a scan in a RecyclerView and starts pairing when a row is
 * tapped. addDevice adds devices one at a time, skips duplicates and notifies the insertion.
 * onBindViewHolder formats each name and sets a click handler. When Bluetooth and location are
 * both on and clickable is set, the handler shows a looping pairing animation, reports the device
 * to the host activity and then reports the tapped view to the RegisteredView callback. The public
 * flags are read at tap time, so the screen can change them after binding.
 */
package com.td.upmood.ui.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

import java.util.ArrayList;
import java.util.HashMap;

import logging.Logger;
import devices.DeviceSelectListener;
import u9.RegisteredView;

public class BluetoothListAdapter extends RecyclerView.Adapter<BluetoothListAdapter.BluetoothHolder> {

    /**
     * Maps each added device's list index to false, and is cleared together with devices.
     */
    HashMap<Integer, Boolean> selectedPositions;
    ArrayList<BluetoothDevice> devices;
    LayoutInflater inflater;
    Activity activity;
    RegisteredView deviceCallback;
    /**
     * Read on every tap: when false, a tap with Bluetooth and location on does nothing.
     */
    public boolean clickable = true;
    public boolean bluetoothEnabled;
    public boolean locationEnabled;
    DeviceSelectListener pairingCallback;

    @SuppressLint("UseSparseArrays")
    public BluetoothListAdapter(Activity activity, LayoutInflater inflater, RegisteredView deviceCallback, boolean enabled, boolean locationEnabled) {
        this.inflater = inflater;
        this.activity = activity;
        selectedPositions = new HashMap<>();
        devices = new ArrayList<>();
        this.deviceCallback = deviceCallback;
        // The activity must implement DeviceSelectListener, or this cast throws ClassCastException
        // when the adapter is built.
        this.pairingCallback = (DeviceSelectListener) activity;
        bluetoothEnabled = enabled;
        this.locationEnabled = locationEnabled;
    }

    @Override
    public void onBindViewHolder(@NonNull final BluetoothHolder holder, final int position) {

        final BluetoothDevice device = devices.get(position);
        // Rows are recycled, so the pairing animation left over from an earlier click is hidden
        // and pauseAnimation() is called before the new device is shown.
        holder.lottieAnimationView.setVisibility(View.GONE);
        holder.lottieAnimationView.pauseAnimation();

        final String deviceName;
        // A device whose name is unavailable gets an empty label, which keeps the contains check
        // below from failing on null.
        if (device.getName() == null) {
            deviceName = "";
        } else {
            deviceName = device.getName();
        }

        Logger.log("deviceNAME " + deviceName);

        if (deviceName.contains("UpMood")) {

            final String das = deviceName.replace('-', ' ');

            holder.deviceName.setText(deviceName);
            String s = das.toLowerCase();
            // Lower-cases the name and capitalises only its first letter. For example, "UpMood-A1"
            // becomes "UpMood A1", then "upmood a1", then "Upmood a1". charAt(0) cannot fail
            // because the name contains a non-empty marker.
            String str2 = Character.toUpperCase(s.charAt(0)) + s.substring(1, s.length());
            holder.deviceName.setText(str2);
            holder.deviceStatus.setText(activity.getString(R.string.connect));
        } else {

            holder.deviceName.setText(deviceName);
            holder.deviceStatus.setText(R.string.connect);
        }

        holder.deviceLayout.setOnClickListener(v -> {

            Logger.log("bluetooth isClick " + clickable);
            Logger.log("bluetooth indicator " + bluetoothEnabled);

            // Pairing needs both switches on. Otherwise a toast asks for the missing one, and
            // location is checked first, so with both off only the location message shows.
            if (bluetoothEnabled && locationEnabled) {
                if (clickable) {
                    v.setSelected(true);
                    holder.lottieAnimationView.setVisibility(View.VISIBLE);
                    holder.lottieAnimationView.setAnimation("pairing_dot_animation.json");
                    holder.lottieAnimationView.loop(true);
                    holder.lottieAnimationView.playAnimation();
                    holder.deviceStatus.setText(activity.getString(R.string.pairing));
                    // The device shown in this row, captured at bind time, is the one paired.
                    pairingCallback.onDeviceClick(device);
                    deviceCallback.onDeviceItemSelected(v);

                }
            } else {
                if (!locationEnabled) {
                    Toast.makeText(activity, activity.getString(R.string.turn_on_location), Toast.LENGTH_SHORT).show();
                } else if (!bluetoothEnabled) {
                    Toast.makeText(activity, activity.getString(R.string.turn_on_bluetooth), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @NonNull
    @Override
    public BluetoothHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bluetooth_device, parent, false);
        return new BluetoothHolder(convertView);
    }

    @Override
    public int getItemCount() {
        // Every size query also pushes the count to the callback, so it runs whenever RecyclerView
        // asks, not only when the list changes.
        deviceCallback.onDeviceCountChanged(devices.size());
        return devices.size();
    }

    public void addDevice(BluetoothDevice device) {

        // Devices already present by equals are ignored. A new device always goes at the end, so
        // its index is size - 1 and only that row is inserted.
        if (!devices.contains(device)) {
            devices.add(device);
            selectedPositions.put(devices.size() - 1, false);
            notifyItemInserted(devices.size() - 1);
        }
    }

    /**
     * Empties both collections without sending a change notification, so the rows on screen update
     * only when the caller notifies the adapter.
     */
    public void clearDevices() {
        devices.clear();
        selectedPositions.clear();
    }

    public class BluetoothHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_bluetooth_device_name)
        TextView deviceName;
        @BindView(R.id.item_bluetooth_device_status)
        TextView deviceStatus;
        @BindView(R.id.item_bluetooth_layout)
        RelativeLayout deviceLayout;
        @BindView(R.id.lottie_animation)
        LottieAnimationView lottieAnimationView;

        public BluetoothHolder(View view) {
            super(view);
            // Fills the four annotated fields through the matching _ViewBinding class, which
            // throws if the item layout lacks any of them.
            ButterKnife.bind(this, view);
        }
    }
}
