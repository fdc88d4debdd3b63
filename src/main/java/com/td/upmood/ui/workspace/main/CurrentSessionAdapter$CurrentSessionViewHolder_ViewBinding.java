/*
 * Finds the six views of one session row by id in the source view, checks each against its field's
 * type and stores it on the view holder, which CurrentSessionAdapter then fills per position.
 * unbind nulls those same fields, and because it clears the target first, a second unbind call
 * throws instead of running again.
 */
package com.td.upmood.ui.workspace.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.td.upmood.R;

public class CurrentSessionAdapter$CurrentSessionViewHolder_ViewBinding implements Unbinder {
  private CurrentSessionAdapter.CurrentSessionViewHolder target;

  @UiThread
  public CurrentSessionAdapter$CurrentSessionViewHolder_ViewBinding(
      CurrentSessionAdapter.CurrentSessionViewHolder target, View source) {
    this.target = target;

    // Lookup fails at bind time if the layout lacks the id or holds another view type there; the
    // quoted text names the field in that error.
    target.ivSessionType = Utils.findRequiredViewAsType(source, R.id.iv_session_type, "field 'ivSessionType'", ImageView.class);
    target.tvSessionName = Utils.findRequiredViewAsType(source, R.id.tv_session_name, "field 'tvSessionName'", TextView.class);
    target.tvSessionCreator = Utils.findRequiredViewAsType(source, R.id.tv_session_creator, "field 'tvSessionCreator'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llSession = Utils.findRequiredViewAsType(source, R.id.ll_session, "field 'llSession'", LinearLayout.class);
    target.btnOption = Utils.findRequiredViewAsType(source, R.id.btn_option, "field 'btnOption'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentSessionAdapter.CurrentSessionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above catches any repeated unbind.
    this.target = null;

    target.ivSessionType = null;
    target.tvSessionName = null;
    target.tvSessionCreator = null;
    target.tvDate = null;
    target.llSession = null;
    target.btnOption = null;
  }
}
