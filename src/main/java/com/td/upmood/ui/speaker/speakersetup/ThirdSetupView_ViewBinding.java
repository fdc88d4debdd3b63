/*
 * Binds three views of the target from an inflated layout (the device RecyclerView, the scan
 * Button and the no-speaker TextView) and forwards scan-button clicks to the target's
 * onViewClicked through a debouncing listener. The constructor does the binding. unbind nulls the
 * target's fields and removes the click listener, and calling it a second time throws because the
 * target reference is already cleared.
 */
package com.td.upmood.ui.speaker.speakersetup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThirdSetupView_ViewBinding implements Unbinder {
  private ThirdSetupView target;

  private View scanButtonView;

  public ThirdSetupView_ViewBinding(ThirdSetupView target, View source) {
    this.target = target;

    target.deviceListView = Utils.findRequiredViewAsType(source, R.id.speaker_device_list, "field 'deviceListView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_speaker_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_speaker_scan, "field 'btnScan'", Button.class);
    // Kept so unbind can remove the listener from this same view after the target's fields are
    // nulled.
    scanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtNoSpeaker = Utils.findRequiredViewAsType(source, R.id.txt_no_speaker, "field 'txtNoSpeaker'", TextView.class);
  }

  @Override
  public void unbind() {
    ThirdSetupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceListView = null;
    target.btnScan = null;
    target.txtNoSpeaker = null;

    scanButtonView.setOnClickListener(null);
    scanButtonView = null;
  }
}
