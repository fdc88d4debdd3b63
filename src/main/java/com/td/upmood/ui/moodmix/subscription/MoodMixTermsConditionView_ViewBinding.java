/*
 * Binds MoodMixTermsConditionView's page title field and wires its back area to the back handler,
 * undoing both on unbind. The title is looked up as a TextView and must exist in the layout. The
 * back view is held only so its listener can be cleared.
 */
package com.td.upmood.ui.moodmix.subscription;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoodMixTermsConditionView_ViewBinding implements Unbinder {
  private MoodMixTermsConditionView target;

  private View backView;

  public MoodMixTermsConditionView_ViewBinding(MoodMixTermsConditionView target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    backView = view;
    // Debounced, so a quick series of taps calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MoodMixTermsConditionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
