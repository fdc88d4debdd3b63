/*
 * Keeps found devices in arrival order and binds each one to a row showing its name and a Connect
 * status. A tap pairs only when both radio flags were on at construction and enabled is true. In
 * that case it marks the row selected, starts a looping pairing animation, shows the pairing text
 * and hands the device to the listener. The fragment that owns the adapter flips enabled as radio
 * and connection state change.
 */
package com.td.upmood.ui.speaker.speakersetup;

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

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import devices.DeviceSelectListener;

/**
 * Lists the Bluetooth devices found by a scan and starts pairing when one is tapped. The activity
 * passed in must implement DeviceSelectListener or the constructor throws ClassCastException.
 */
public class SpeakerListAdapter extends RecyclerView.Adapter<SpeakerListAdapter.SpeakerHolder> {

    Activity activity;
    LayoutInflater layoutInflater;
    HashMap<Integer, Boolean> selectionStates;
    /**
     * Gates row taps only: when false, rows stay visible but a tap with both radios on does
     * nothing.
     */
    public boolean enabled = true;
    ArrayList<BluetoothDevice> devices;
    DeviceSelectListener listener;
    /**
     * bluetoothOn and locationOn are snapshots taken when the adapter is built; nothing here
     * updates them when the radios change.
     */
    public boolean bluetoothOn ;
    public boolean locationOn ;


    @SuppressLint("UseSparseArrays")
    public SpeakerListAdapter(Activity activity1, LayoutInflater layoutInflater1, boolean bluetoothOn , boolean locationOn) {
        layoutInflater = layoutInflater1;
        activity = activity1;
        selectionStates = new HashMap<>();
        devices = new ArrayList<>();
        listener = (DeviceSelectListener) activity1;
        this.bluetoothOn = bluetoothOn;
        this.locationOn = locationOn;
    }

    @NonNull
    @Override
    public SpeakerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_speaker_device, parent, false);
        return new SpeakerHolder(view);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * contains relies on BluetoothDevice.equals, which compares hardware addresses, so repeated
     * scan results for one device add a single row. The new row's index is devices.size() - 1, for
     * example 3 for the fourth device.
     */
    public void addDevice(BluetoothDevice device) {
        if (!devices.contains(device)) {
            devices.add(device);
            selectionStates.put(devices.size() - 1, false);
            notifyItemInserted(devices.size() - 1);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull SpeakerHolder holder, int position) {

        BluetoothDevice device = devices.get(position);
        // Holders are recycled, so the animation and status left by an earlier tap are reset on
        // every bind; a full refresh therefore returns each row to Connect.
        holder.lottieAnimationView.setVisibility(View.GONE);
        holder.lottieAnimationView.cancelAnimation();
        String deviceName = "";
        // Devices without a readable name show an empty label rather than the text null.
        if (device.getName() == null) {
            deviceName = "";
        } else {
            deviceName = device.getName();
        }
        Logger.log("deviceNAME " + deviceName);
        Logger.log("deviceNAME if" + deviceName);
        holder.deviceName.setText(deviceName);
        holder.deviceStatus.setText(activity.getString(R.string.connect));
        // The position is captured at bind time; rows are only ever appended, so it keeps pointing
        // at this row's device.
        holder.deviceLayout.setOnClickListener(v -> onDeviceClicked(holder, position, v));

    }

    private void onDeviceClicked(@NonNull SpeakerHolder holder, int position, View v) {
        Logger.log("bluetooth isClick " +enabled);
        Logger.log("bluetooth indicator " +bluetoothOn);
        // Order matters: with both flags on, the tap pairs only if enabled; with location off, the
        // location toast wins even if Bluetooth is also off; with location on and Bluetooth off,
        // the Bluetooth toast shows.
        if(bluetoothOn && locationOn) {
            if (enabled) {
                v.setSelected(true);
                holder.lottieAnimationView.setVisibility(View.VISIBLE);
                holder.lottieAnimationView.setAnimation("pairing_dot_animation.json");
                holder.lottieAnimationView.loop(true);
                holder.lottieAnimationView.playAnimation();
                holder.deviceStatus.setText(activity.getString(R.string.pairing));
                listener.onSpeakerClick(devices.get(position));
            }
        } else if(!locationOn){
            Toast.makeText(activity ,activity.getString(R.string.turn_on_location), Toast.LENGTH_SHORT).show();
        } else if(bluetoothOn) {
            return;
        } else {
            Toast.makeText(activity ,activity.getString(R.string.turn_on_bluetooth), Toast.LENGTH_SHORT).show();
        }
    }

    public class SpeakerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_bluetooth_device_name)
        TextView deviceName;
        @BindView(R.id.item_bluetooth_device_status)
        TextView deviceStatus;
        @BindView(R.id.item_bluetooth_layout)
        RelativeLayout deviceLayout;
        @BindView(R.id.lottie_animation)
        LottieAnimationView lottieAnimationView;

        public SpeakerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
