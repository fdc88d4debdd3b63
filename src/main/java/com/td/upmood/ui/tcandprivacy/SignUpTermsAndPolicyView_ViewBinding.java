package com.td.upmood.ui.tcandprivacy;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects the terms screen's fields and handlers to the views in activity_sign_up_terms_and_policy.
 */
public class SignUpTermsAndPolicyView_ViewBinding implements Unbinder {
  private SignUpTermsAndPolicyView target;

  private View viewAgree;

  private View viewAccept;

  private View viewDecline;

  public SignUpTermsAndPolicyView_ViewBinding(final SignUpTermsAndPolicyView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_agree, "field 'cbAgree' and method 'onAgreeChecked'");
    target.cbAgree = Utils.castView(view, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    viewAgree = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onAgreeChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_accept, "field 'bAccept' and method 'onAccept'");
    target.bAccept = Utils.castView(view, R.id.b_accept, "field 'bAccept'", Button.class);
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_decline, "method 'onDecline'");
    viewDecline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDecline();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpTermsAndPolicyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAgree = null;
    target.bAccept = null;

    ((CompoundButton) viewAgree).setOnCheckedChangeListener(null);
    viewAgree = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewDecline.setOnClickListener(null);
    viewDecline = null;
  }
}
