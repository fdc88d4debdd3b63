/*
 * Shows devices registered earlier, given as two parallel lists of names and addresses, and lets
 * the user reconnect to or remove one. When Bluetooth and location are on and clickable is set,
 * tapping a row starts a looping pairing animation. It then asks the RegisteredView callback to
 * scan for that name and address and reports the tapped view. The option icon opens a popup whose
 * remove item reports the device for removal. This adapter never edits its lists, so the caller
 * must update them and notify it.
 */
package com.td.upmood.ui.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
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

import logging.Logger;
import devices.DeviceSelectListener;
import u9.RegisteredView;

public class RegisteredBluetoothListAdapter extends RecyclerView.Adapter<RegisteredBluetoothListAdapter.RegisteredBluetoothHolder> {

    RegisteredView deviceCallback;
    Context context;
    /**
     * These lists are held by reference, not copied. deviceNames and deviceAddresses must stay the
     * same length and in the same order, because a row's position indexes both.
     */
    ArrayList<String> deviceNames;
    ArrayList<String> deviceAddresses;
    Activity activity;
    public boolean clickable = true;
    public boolean bluetoothEnabled;
    DeviceSelectListener pairingCallback;
    public boolean locationEnabled;

    public RegisteredBluetoothListAdapter(RegisteredView connectDevice, Context applicationContext, ArrayList<String> mDeviceNames, ArrayList<String> mDeviceAddress, Activity activity, boolean enabled, boolean locationEnabled) {
        this.deviceCallback = connectDevice;
        this.context = applicationContext;
        this.deviceNames = mDeviceNames;
        this.deviceAddresses = mDeviceAddress;
        // The activity must implement DeviceSelectListener, or construction fails with
        // ClassCastException.
        this.pairingCallback = (DeviceSelectListener) activity;
        this.activity = activity;
        bluetoothEnabled = enabled;
        this.locationEnabled = locationEnabled;
    }

    @NonNull
    @Override
    public RegisteredBluetoothListAdapter.RegisteredBluetoothHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_registered_device, viewGroup, false);
        return new RegisteredBluetoothListAdapter.RegisteredBluetoothHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RegisteredBluetoothListAdapter.RegisteredBluetoothHolder holder, final int position) {
        final String deviceName;
        // A null name becomes an empty string so the contains check below works. The address is
        // used exactly as stored.
        if (deviceNames.get(position) == null) {
            deviceName = "";
        } else {
            deviceName = deviceNames.get(position);
        }

        final String deviceAddress = deviceAddresses.get(position);
        holder.lottieAnimationView.setVisibility(View.GONE);
        holder.lottieAnimationView.pauseAnimation();

        if (deviceName.contains("UpMood")) {
            Logger.log("deviceNAME if" + deviceName);
            final String das = deviceName.replace('-', ' ');
            holder.deviceName.setText(deviceName);
            String s = das.toLowerCase();
            // Same formatting as the scan list: dashes become spaces and only the first letter
            // stays upper case. For example, "UpMood-B2" is shown as "Upmood b2".
            String str2 = Character.toUpperCase(s.charAt(0)) + s.substring(1, s.length());
            holder.deviceName.setText(str2);
            holder.deviceStatus.setText(activity.getString(R.string.connect));
        } else {
            Log.e("deviceName else ", deviceName);
            holder.deviceName.setText(deviceName);
            holder.deviceStatus.setText(R.string.connect);
        }

        holder.deviceLayout.setOnClickListener(v -> {
            Logger.log("isClickable reg " + clickable);
            if (bluetoothEnabled && locationEnabled) {
                if (clickable) {
                    v.setSelected(true);
                    holder.lottieAnimationView.setVisibility(View.VISIBLE);
                    holder.lottieAnimationView.setAnimation("pairing_dot_animation.json");
                    holder.lottieAnimationView.loop(true);
                    holder.lottieAnimationView.playAnimation();
                    holder.deviceStatus.setText(activity.getString(R.string.pairing));

                    // The name and address are the values captured when this row was bound, so
                    // they describe whatever device held that position at bind time.
                    deviceCallback.onScanRequested(deviceName, deviceAddress);
                    deviceCallback.onRegisteredItemSelected(v);

                }
            } else {
                if (!locationEnabled) {
                    Toast.makeText(activity, activity.getString(R.string.turn_on_location), Toast.LENGTH_SHORT).show();
                } else if (!bluetoothEnabled) {
                    Toast.makeText(activity, activity.getString(R.string.turn_on_bluetooth), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The option menu checks clickable but not the Bluetooth or location flags, so removal
        // stays possible while either is off.
        holder.ivOption.setOnClickListener(v -> {
            if (clickable) {
                PopupMenu popupMenu = new PopupMenu(context, holder.ivOption);
                popupMenu.inflate(R.menu.group_member_popup_menu_options);
                popupMenu.setOnMenuItemClickListener(menuItem -> onRemoveMenuItem(deviceName, deviceAddress, menuItem));
                popupMenu.show();
            }
        });
    }

    /**
     * Only the remove item triggers a callback. The method returns true for any item, which
     * reports the click as consumed.
     */
    private boolean onRemoveMenuItem(String deviceName, String deviceAddress, MenuItem menuItem) {

        if (menuItem.getItemId() == R.id.remove) {
            deviceCallback.onRegisteredDeviceRemoved(deviceName, deviceAddress);
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // The count comes from names alone. If the address list is shorter, onBindViewHolder
        // throws IndexOutOfBoundsException for the extra rows.
        return deviceNames.size();
    }

    public class RegisteredBluetoothHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_registered_device_name)
        TextView deviceName;
        @BindView(R.id.item_registered_device_status)
        TextView deviceStatus;
        @BindView(R.id.item_registered_item_layout)
        RelativeLayout deviceLayout;
        @BindView(R.id.iv_registered_option)
        ImageView ivOption;
        @BindView(R.id.registered_lottie_animation)
        LottieAnimationView lottieAnimationView;

        public RegisteredBluetoothHolder(View view) {
            super(view);
            // Fills the annotated fields through the holder's _ViewBinding class, which throws if
            // any of them is missing from the layout.
            ButterKnife.bind(this, view);
        }
    }
}
