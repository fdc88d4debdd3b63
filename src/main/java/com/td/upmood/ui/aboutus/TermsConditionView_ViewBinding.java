package com.td.upmood.ui.aboutus;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires TermsConditionView's title and content fields and its back row to back().
 */
public class TermsConditionView_ViewBinding implements Unbinder {
  private TermsConditionView target;

  private View viewBack;

  public TermsConditionView_ViewBinding(final TermsConditionView target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    TermsConditionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tvContent = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
