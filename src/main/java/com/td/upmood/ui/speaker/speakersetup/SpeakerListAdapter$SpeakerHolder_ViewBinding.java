/*
 * Binds the four views of one speaker list row into a SpeakerHolder: each id is looked up in the
 * row's view and cast to the field's type, and a missing or mistyped view throws
 * IllegalStateException. unbind clears those fields and may run only once; a second call throws
 * because target is already null.
 */
package com.td.upmood.ui.speaker.speakersetup;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

public class SpeakerListAdapter$SpeakerHolder_ViewBinding implements Unbinder {
  private SpeakerListAdapter.SpeakerHolder target;

  public SpeakerListAdapter$SpeakerHolder_ViewBinding(SpeakerListAdapter.SpeakerHolder target,
      View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.item_bluetooth_device_name, "field 'deviceName'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.item_bluetooth_device_status, "field 'deviceStatus'", TextView.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.item_bluetooth_layout, "field 'deviceLayout'", RelativeLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets target be nulled first, which is what marks the bindings as cleared.
    SpeakerListAdapter.SpeakerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
    target.deviceStatus = null;
    target.deviceLayout = null;
    target.lottieAnimationView = null;
  }
}
