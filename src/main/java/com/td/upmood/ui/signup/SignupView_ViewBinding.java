/*
 * Connects SignupView to its layout: the constructor finds each required view by id, casts it into
 * the activity's fields and attaches debounced click listeners that call onNextClicked,
 * onBackClicked and onBack. The three clickable views are kept so that unbind can detach their
 * listeners; unbind then nulls every bound field and works only once.
 */
package com.td.upmood.ui.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignupView_ViewBinding implements Unbinder {
  private SignupView target;

  private View nextView;

  private View backView;

  private View ivBackView;

  public SignupView_ViewBinding(final SignupView target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is missing or has the wrong type, and the
    // quoted field name goes into the message, so a layout mismatch shows up at bind time.
    target.etStepValue = Utils.findRequiredViewAsType(source, R.id.et_step_value, "field 'etStepValue'", EditText.class);
    target.tvStepTitle = Utils.findRequiredViewAsType(source, R.id.tv_step_title, "field 'tvStepTitle'", TextView.class);
    target.tvStepDesc = Utils.findRequiredViewAsType(source, R.id.tv_step_desc, "field 'tvStepDesc'", TextView.class);
    target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_desc, "field 'tvErrorDesc'", TextView.class);
    target.tvShowHide = Utils.findRequiredViewAsType(source, R.id.tv_show_hide, "field 'tvShowHide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_next, "field 'bNext' and method 'onNextClicked'");
    target.bNext = Utils.castView(view, R.id.b_next, "field 'bNext'", Button.class);
    nextView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its previous click has been
    // handled, so a fast double tap does not run onNextClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_back, "field 'bBack' and method 'onBackClicked'");
    target.bBack = Utils.castView(view, R.id.b_back, "field 'bBack'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'skvLoading'", SpinKitView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SignupView target = this.target;
    // A second call throws because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStepValue = null;
    target.tvStepTitle = null;
    target.tvStepDesc = null;
    target.tvErrorDesc = null;
    target.tvShowHide = null;
    target.bNext = null;
    target.bBack = null;
    target.skvLoading = null;
    target.llMain = null;

    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
