/*
 * Fills a request row's image, name and accept and reject buttons from its item view, and fails if
 * any id is missing or has another type; unbind clears them once.
 */
package com.td.upmood.ui.lovers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class LoversRequestAdapter$RequestHolder_ViewBinding implements Unbinder {
  private LoversRequestAdapter.RequestHolder target;

  public LoversRequestAdapter$RequestHolder_ViewBinding(LoversRequestAdapter.RequestHolder target,
                                                        View source) {
    this.target = target;

    target.civImage = Utils.findRequiredViewAsType(source, R.id.civ_image, "field 'civImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btnAccept'", Button.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btnReject'", Button.class);
  }

  @Override
  public void unbind() {
    LoversRequestAdapter.RequestHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared here; the buttons' click listeners are set by the adapter on
    // each bind.
    target.civImage = null;
    target.tvName = null;
    target.btnAccept = null;
    target.btnReject = null;
  }
}
