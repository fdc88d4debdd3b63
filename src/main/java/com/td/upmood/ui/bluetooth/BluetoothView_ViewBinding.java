/*
 * Connects the BluetoothView screen to its layout. The constructor finds twenty-six view fields by
 * id and attaches click listeners to seven views, and unbind undoes both. Each listener is a
 * DebouncingOnClickListener that forwards to a method on the target, so a second tap that arrives
 * before the first has been handled on the main thread is dropped. Five views go to onViewClicked
 * with the tapped view, and the two switches call handlers that take no arguments.
 */
package com.td.upmood.ui.bluetooth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.skyfishjy.library.RippleBackground;
import com.td.upmood.R;

import me.itangqi.waveloadingview.WaveLoadingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * @see BluetoothView
 */
public class BluetoothView_ViewBinding implements Unbinder {
  /**
   * Set to null after unbind. It also serves as the flag that makes a second unbind throw.
   */
  private BluetoothView target;

  /**
   * Each of these seven fields holds a view that got a click listener, kept so unbind can remove
   * it. The two back views are referenced only here, since the target has no field for them.
   */
  private View bluetoothButtonView;

  private View autoReconnectView;

  private View powerSavingView;

  private View sensorOffView;

  private View sensorOnView;

  private View backView;

  private View backView2;

  public BluetoothView_ViewBinding(final BluetoothView target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // the layout or the view has another type. The layout must therefore contain every view bound
    // here.
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.bluetooth_ripple_background, "field 'rippleBackground'", RippleBackground.class);
    target.bluetoothStatus = Utils.findRequiredViewAsType(source, R.id.bluetooth_status_txt, "field 'bluetoothStatus'", TextView.class);
    View view;

    // findRequiredView followed by castView is used because the untyped view is also needed for
    // the listener and for unbind. The description names both the field and the method, so a
    // failure message covers both.
    view = Utils.findRequiredView(source, R.id.bluetooth_button, "field 'bluetoothButton' and method 'onViewClicked'");
    target.bluetoothButton = Utils.castView(view, R.id.bluetooth_button, "field 'bluetoothButton'", Button.class);
    bluetoothButtonView = view;
    // The tapped view is passed on, and onViewClicked must branch on its id, because the sensor
    // buttons and both back views share this handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bluetoothList = Utils.findRequiredViewAsType(source, R.id.bluetooth_device_list, "field 'bluetoothList'", RecyclerView.class);
    target.bluetoothNotConnected = Utils.findRequiredViewAsType(source, R.id.bluetooth_not_connected_layout, "field 'bluetoothNotConnected'", NestedScrollView.class);
    target.bluetoothConnected = Utils.findRequiredViewAsType(source, R.id.bluetooth_connected_layout, "field 'bluetoothConnected'", RelativeLayout.class);
    target.nsvConnected = Utils.findRequiredViewAsType(source, R.id.nsv_connected, "field 'nsvConnected'", NestedScrollView.class);
    target.bluetoothDisconnect = Utils.findRequiredViewAsType(source, R.id.bluetooth_disconnect_device, "field 'bluetoothDisconnect'", LinearLayout.class);
    target.enableNormalBtn = Utils.findRequiredViewAsType(source, R.id.disable_power_saving_btn, "field 'enableNormalBtn'", LinearLayout.class);
    target.enableAlwaysOnBtn = Utils.findRequiredViewAsType(source, R.id.enable_power_saving_btn, "field 'enableAlwaysOnBtn'", LinearLayout.class);
    target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.bluetooth_wave_battery, "field 'waveLoadingView'", WaveLoadingView.class);
    target.bluetootBatteryStatus = Utils.findRequiredViewAsType(source, R.id.bluetooth_remaining_txt, "field 'bluetootBatteryStatus'", TextView.class);
    target.bluetoothBandName = Utils.findRequiredViewAsType(source, R.id.bluetooth_band_name, "field 'bluetoothBandName'", TextView.class);

    view = Utils.findRequiredView(source, R.id.sw_auto_reconnect, "field 'swAutoReconnect' and method 'onSwitchAutoReconnect'");
    target.swAutoReconnect = Utils.castView(view, R.id.sw_auto_reconnect, "field 'swAutoReconnect'", Switch.class);
    autoReconnectView = view;
    // The switch's checked state is not passed, so onSwitchAutoReconnect has to read
    // swAutoReconnect itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSwitchAutoReconnect();
      }
    });

    view = Utils.findRequiredView(source, R.id.sw_power_saving, "field 'swPowerSaving' and method 'onSwitchPowerSaving'");
    target.swPowerSaving = Utils.castView(view, R.id.sw_power_saving, "field 'swPowerSaving'", Switch.class);
    powerSavingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSwitchPowerSaving();
      }
    });
    target.txtRegistered = Utils.findRequiredViewAsType(source, R.id.txt_registered, "field 'txtRegistered'", TextView.class);
    target.rvRegistered = Utils.findRequiredViewAsType(source, R.id.rv_registered_device, "field 'rvRegistered'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_resulte, "field 'toolbarTitle'", TextView.class);
    target.imageBluetooth = Utils.findRequiredViewAsType(source, R.id.bluetooth_image_2, "field 'imageBluetooth'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.sensor_off_btn, "field 'sensorOffBtn' and method 'onViewClicked'");
    target.sensorOffBtn = Utils.castView(view, R.id.sensor_off_btn, "field 'sensorOffBtn'", LinearLayout.class);
    sensorOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.sensor_on_btn, "field 'sensorOnBtn' and method 'onViewClicked'");
    target.sensorOnBtn = Utils.castView(view, R.id.sensor_on_btn, "field 'sensorOnBtn'", LinearLayout.class);
    sensorOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBandOption = Utils.findRequiredViewAsType(source, R.id.ll_band_option, "field 'llBandOption'", LinearLayout.class);
    target.llWatchOption = Utils.findRequiredViewAsType(source, R.id.ll_watch_option, "field 'llWatchOption'", LinearLayout.class);
    target.llPowerSaving = Utils.findRequiredViewAsType(source, R.id.ll_power_saving, "field 'llPowerSaving'", LinearLayout.class);

    // Both back arrows are bound for clicks only. A layout missing either id still fails here,
    // even though no field receives the view.
    view = Utils.findRequiredView(source, R.id.iv_device_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_device_back_2, "method 'onViewClicked'");
    backView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are cleared from the target first. The listener views are cached in this binding,
    // so they can still be reached for listener removal after the target's fields are null.
    target.rippleBackground = null;
    target.bluetoothStatus = null;
    target.bluetoothButton = null;
    target.bluetoothList = null;
    target.bluetoothNotConnected = null;
    target.bluetoothConnected = null;
    target.nsvConnected = null;
    target.bluetoothDisconnect = null;
    target.enableNormalBtn = null;
    target.enableAlwaysOnBtn = null;
    target.waveLoadingView = null;
    target.bluetootBatteryStatus = null;
    target.bluetoothBandName = null;
    target.swAutoReconnect = null;
    target.swPowerSaving = null;
    target.txtRegistered = null;
    target.rvRegistered = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbarTitle = null;
    target.imageBluetooth = null;
    target.sensorOffBtn = null;
    target.sensorOnBtn = null;
    target.llBandOption = null;
    target.llWatchOption = null;
    target.llPowerSaving = null;

    // Removing each listener drops the anonymous listeners' reference to target, so a tap after
    // unbind no longer reaches the target's handlers.
    bluetoothButtonView.setOnClickListener(null);
    bluetoothButtonView = null;
    autoReconnectView.setOnClickListener(null);
    autoReconnectView = null;
    powerSavingView.setOnClickListener(null);
    powerSavingView = null;
    sensorOffView.setOnClickListener(null);
    sensorOffView = null;
    sensorOnView.setOnClickListener(null);
    sensorOnView = null;
    backView.setOnClickListener(null);
    backView = null;
    backView2.setOnClickListener(null);
    backView2 = null;
  }
}
