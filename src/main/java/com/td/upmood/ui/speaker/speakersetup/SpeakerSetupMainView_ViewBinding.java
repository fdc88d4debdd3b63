package com.td.upmood.ui.speaker.speakersetup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.td.upmood.R;
import com.td.upmood.ui.dashboard.ToggleSwipingViewPager;

/**
 * The lookup only checks that the pager is there; the target has no field to take it. unbind can
 * run only once.
 */
public class SpeakerSetupMainView_ViewBinding implements Unbinder {
  private SpeakerSetupMainView target;

  public SpeakerSetupMainView_ViewBinding(SpeakerSetupMainView target, View source) {
    this.target = target;
    Utils.findRequiredViewAsType(source, R.id.speaker_setup_viewpager, "field 'viewPage'", ToggleSwipingViewPager.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
