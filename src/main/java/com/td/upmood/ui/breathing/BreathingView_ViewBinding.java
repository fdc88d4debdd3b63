package com.td.upmood.ui.breathing;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class BreathingView_ViewBinding implements Unbinder {

  /**
   * The lookup result is unused and the constructor throws on every call, so creating this binding
   * never succeeds.
   */
  public BreathingView_ViewBinding(BreathingView target, View source) {
    ImageView view = Utils.findRequiredViewAsType(source, R.id.iv_equal_breathing_selected, "field 'ivEqualBreathingSelected'", ImageView.class);
    // The target has no field left to receive the view, so binding always fails here.
    throw null;
  }

  /**
   * Always throws, as if the bindings were already cleared.
   */
  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
