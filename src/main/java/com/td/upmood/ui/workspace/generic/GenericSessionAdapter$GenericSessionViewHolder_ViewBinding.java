/*
 * Wires an item view's widgets into a GenericSessionViewHolder: the constructor finds each of the
 * six views by id in the item layout, checks its class and stores it in the holder's field, and
 * unbind later sets those fields back to null.
 */
package com.td.upmood.ui.workspace.generic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.td.upmood.R;

public class GenericSessionAdapter$GenericSessionViewHolder_ViewBinding implements Unbinder {
  private GenericSessionAdapter.GenericSessionViewHolder target;

  /**
   * findRequiredViewAsType throws if the id is absent or the view has another class, so
   * item_session must hold all six ids with these widget types; the quoted field name only feeds
   * that error message.
   */
  public GenericSessionAdapter$GenericSessionViewHolder_ViewBinding(GenericSessionAdapter.GenericSessionViewHolder target, View source) {
    this.target = target;

    target.ivSessionType = Utils.findRequiredViewAsType(source, R.id.iv_session_type, "field 'ivSessionType'", ImageView.class);
    target.tvSessionName = Utils.findRequiredViewAsType(source, R.id.tv_session_name, "field 'tvSessionName'", TextView.class);
    target.tvSessionCreator = Utils.findRequiredViewAsType(source, R.id.tv_session_creator, "field 'tvSessionCreator'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llSession = Utils.findRequiredViewAsType(source, R.id.ll_session, "field 'llSession'", LinearLayout.class);
    target.btnOption = Utils.findRequiredViewAsType(source, R.id.btn_option, "field 'btnOption'", Button.class);
  }

  @Override
  public void unbind() {
    GenericSessionAdapter.GenericSessionViewHolder target = this.target;
    // Clearing target first makes unbind a one-shot call; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSessionType = null;
    target.tvSessionName = null;
    target.tvSessionCreator = null;
    target.tvDate = null;
    target.llSession = null;
    target.btnOption = null;
  }
}
