/*
 * Connects LoginView's fields to the views in its inflated layout, sends their clicks to its
 * handler methods, and undoes both in unbind. The constructor fills each field from the source
 * view and attaches a debouncing click listener wherever a handler is bound. Each clickable view
 * is also kept in a private field so unbind can detach its listener. Most clickable views share
 * onViewClicked, which gets the tapped view and must tell them apart by id; forgot password and
 * the create-account layout call their own methods. unbind may run only once, and after it the
 * target holds no view references.
 */
package com.td.upmood.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  private View viewForgotPassword;

  private View viewShowHide;

  private View viewFbLogIn;

  private View viewLogin;

  private View viewCreateAccountLayout;

  private View viewBack;

  private View viewCreateAccount;

  private View viewLoginAsGuest;

  /**
   * Every lookup is required: if the layout lacks an id, or the view has another type, the
   * constructor throws instead of leaving a field null.
   */
  public LoginView_ViewBinding(final LoginView target, View source) {
    this.target = target;

    View view;
    // Lookups made with Utils.d and Utils.c carry a description naming the field or method, so a
    // missing or wrongly typed view can be reported against that name.
    target.ivUsernamePassValid = Utils.findRequiredViewAsType(source, R.id.iv_username_valid, "field 'ivUsernamePassValid'", ImageView.class);
    // One view that is both a field and a click target is looked up once, then cast with Utils.b, so
    // the stored field and the listener always share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPass' and method 'dialogForgot'");
    target.tvForgotPass = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPass'", TextView.class);
    viewForgotPassword = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself, so a
    // quick double tap does not call dialogForgot twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialogForgot();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_hide, "field 'tvShowHide' and method 'onViewClicked'");
    target.tvShowHide = Utils.castView(view, R.id.tv_show_hide, "field 'tvShowHide'", TextView.class);
    viewShowHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so onViewClicked can switch on its id; show/hide, Facebook,
        // login, back, the create-account text and guest all arrive here.
        target.onViewClicked(v);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.skvLoadingUsername = Utils.findRequiredViewAsType(source, R.id.skv_loading_username, "field 'skvLoadingUsername'", SpinKitView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_fb_log_in, "field 'flFbLogIn' and method 'onViewClicked'");
    target.flFbLogIn = Utils.castView(view, R.id.fl_fb_log_in, "field 'flFbLogIn'", FrameLayout.class);
    viewFbLogIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUsernameError = Utils.findRequiredViewAsType(source, R.id.tv_username_error, "field 'tvUsernameError'", TextView.class);
    target.tvPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_password_error, "field 'tvPasswordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_login, "field 'bLogin' and method 'onViewClicked'");
    target.bLogin = Utils.castView(view, R.id.b_login, "field 'bLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", ScrollView.class);
    // The create-account layout and the create-account text are separate views: the layout calls
    // onCreateAccount, while the text goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_create_account, "method 'onCreateAccount'");
    viewCreateAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_account, "method 'onViewClicked'");
    viewCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_as_guest, "method 'onViewClicked'");
    viewLoginAsGuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginView target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the target keeps no references to views of the old layout.
    target.ivUsernamePassValid = null;
    target.tvForgotPass = null;
    target.tvShowHide = null;
    target.etUsername = null;
    target.skvLoadingUsername = null;
    target.etPassword = null;
    target.flFbLogIn = null;
    target.tvUsernameError = null;
    target.tvPasswordError = null;
    target.bLogin = null;
    target.svMain = null;

    // Listeners are removed as well, because each anonymous listener holds the target and the
    // views would otherwise keep it reachable.
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewShowHide.setOnClickListener(null);
    viewShowHide = null;
    viewFbLogIn.setOnClickListener(null);
    viewFbLogIn = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCreateAccountLayout.setOnClickListener(null);
    viewCreateAccountLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCreateAccount.setOnClickListener(null);
    viewCreateAccount = null;
    viewLoginAsGuest.setOnClickListener(null);
    viewLoginAsGuest = null;
  }
}
