package com.td.upmood.ui.speaker.speakersetup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.td.upmood.R;
import com.td.upmood.ui.dashboard.ToggleSwipingViewPager;

/**
 * This binding can never complete: the constructor always throws after the lookup, and unbind
 * always throws.
 */
public class SpeakerSetupMainView_ViewBinding implements Unbinder {
  public SpeakerSetupMainView_ViewBinding(SpeakerSetupMainView target, View source) {
    Utils.findRequiredViewAsType(source, R.id.speaker_setup_viewpager, "field 'viewPage'", ToggleSwipingViewPager.class);
    // the target has no field to take the view, so binding always fails
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
