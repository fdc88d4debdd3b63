/*
 * Fills the five view fields of a RegisteredBluetoothListAdapter row holder, including the option
 * icon and the pairing animation, from the registered-device item layout, and clears them in
 * unbind. Every lookup throws if its id is missing from the layout or the view has another type,
 * so that layout must contain all five.
 */
package com.td.upmood.ui.bluetooth;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

import butterknife.internal.Utils;

public class RegisteredBluetoothListAdapter$RegisteredBluetoothHolder_ViewBinding implements Unbinder {
  private RegisteredBluetoothListAdapter.RegisteredBluetoothHolder target;

  public RegisteredBluetoothListAdapter$RegisteredBluetoothHolder_ViewBinding(
      RegisteredBluetoothListAdapter.RegisteredBluetoothHolder target, View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.item_registered_device_name, "field 'deviceName'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.item_registered_device_status, "field 'deviceStatus'", TextView.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.item_registered_item_layout, "field 'deviceLayout'", RelativeLayout.class);
    // ivOption exists only in this holder. The registered adapter attaches the remove-device popup
    // menu to it.
    target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_registered_option, "field 'ivOption'", ImageView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.registered_lottie_animation, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    RegisteredBluetoothListAdapter.RegisteredBluetoothHolder target = this.target;
    // target is set to null before the fields, so a repeated unbind fails here and does not clear
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
    target.deviceStatus = null;
    target.deviceLayout = null;
    target.ivOption = null;
    target.lottieAnimationView = null;
  }
}
