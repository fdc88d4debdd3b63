package com.td.upmood.ui.breathing;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class BreathingView_ViewBinding implements Unbinder {
  private BreathingView target;

  /**
   * The lookup only checks that the view is there; the target has no field to receive it.
   */
  public BreathingView_ViewBinding(BreathingView target, View source) {
    this.target = target;
    ImageView view = Utils.findRequiredViewAsType(source, R.id.iv_equal_breathing_selected, "field 'ivEqualBreathingSelected'", ImageView.class);
  }

  /**
   * Can run only once; a second call throws.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
