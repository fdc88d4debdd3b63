/*
 * Fills the four view fields of a BluetoothListAdapter row holder from its item layout, and clears
 * them again in unbind. The constructor looks up each view by id. Each lookup throws if the id is
 * missing or the view has another type, so the item layout must contain all four views. unbind
 * works only once per instance.
 */
package com.td.upmood.ui.bluetooth;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

import butterknife.internal.Utils;

public class BluetoothListAdapter$BluetoothHolder_ViewBinding implements Unbinder {
  private BluetoothListAdapter.BluetoothHolder target;

  public BluetoothListAdapter$BluetoothHolder_ViewBinding(BluetoothListAdapter.BluetoothHolder target,
      View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.item_bluetooth_device_name, "field 'deviceName'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.item_bluetooth_device_status, "field 'deviceStatus'", TextView.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.item_bluetooth_layout, "field 'deviceLayout'", RelativeLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    BluetoothListAdapter.BluetoothHolder target = this.target;
    // A second unbind finds target already null and fails here, so each binding instance can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
    target.deviceStatus = null;
    target.deviceLayout = null;
    target.lottieAnimationView = null;
  }
}
