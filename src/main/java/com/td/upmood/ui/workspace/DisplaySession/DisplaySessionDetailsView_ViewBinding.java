/*
 * Connects a DisplaySessionDetailsView to its inflated layout. The constructor looks up each
 * required child of source by id, stores it in the target's fields and attaches click handlers,
 * and unbind later undoes all of it. The binding keeps the target and the two clickable views so
 * that unbind can clear their listeners. unbind may run once per binding, because it sets target
 * to null and a second call throws.
 */
package com.td.upmood.ui.workspace.DisplaySession;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.td.upmood.R;

public class DisplaySessionDetailsView_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private DisplaySessionDetailsView target;

  private View viewSessionJoin;

  private View viewClose;

  @UiThread
  public DisplaySessionDetailsView_ViewBinding(final DisplaySessionDetailsView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field, so a layout without these ids fails here rather than later.
    target.tvSessionName = Utils.findRequiredViewAsType(source, R.id.tv_session_name, "field 'tvSessionName'", TextView.class);
    target.tvSessionDescription = Utils.findRequiredViewAsType(source, R.id.tv_session_description, "field 'tvSessionDescription'", TextView.class);
    target.tvSessionStatus = Utils.findRequiredViewAsType(source, R.id.tv_session_status, "field 'tvSessionStatus'", TextView.class);
    target.tvSessionDate = Utils.findRequiredViewAsType(source, R.id.tv_session_date, "field 'tvSessionDate'", TextView.class);
    target.tvSessionCreator = Utils.findRequiredViewAsType(source, R.id.tv_session_creator, "field 'tvSessionCreator'", TextView.class);
    // The join button serves both as a field and as a click source, so it is found once, cast
    // separately and kept in viewSessionJoin for unbind.
    view = Utils.findRequiredView(source, R.id.btn_session_join, "field 'btnSessionJoin' and method 'onViewClicked'");
    target.btnSessionJoin = Utils.castView(view, R.id.btn_session_join, "field 'btnSessionJoin'", Button.class);
    viewSessionJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
    target.rlCloseWindow = Utils.findRequiredViewAsType(source, R.id.rl_close_window, "field 'rlCloseWindow'", RelativeLayout.class);
    target.ivSessionType = Utils.findRequiredViewAsType(source, R.id.iv_session_type, "field 'ivSessionType'", ImageView.class);
    // The close icon only triggers onDismiss, and the target has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onDismiss'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplaySessionDetailsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSessionName = null;
    target.tvSessionDescription = null;
    target.tvSessionStatus = null;
    target.tvSessionDate = null;
    target.tvSessionCreator = null;
    target.btnSessionJoin = null;
    target.tvDisclaimer = null;
    target.rlCloseWindow = null;
    target.ivSessionType = null;

    // The listeners capture the target, so they are removed here; otherwise the views would keep
    // the cleared target reachable.
    viewSessionJoin.setOnClickListener(null);
    viewSessionJoin = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
