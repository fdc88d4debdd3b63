/*
 * Binds a LoverSearchAdapter.LoverHolder to its row view. The constructor finds the image, the
 * name and two button views by id and stores them in the holder, and unbind sets those fields back
 * to null. Calling unbind twice throws IllegalStateException because the first call clears the
 * target.
 */
package com.td.upmood.ui.lovers.loversearch;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class LoverSearchAdapter$LoverHolder_ViewBinding implements Unbinder {
  private LoverSearchAdapter.LoverHolder target;

  public LoverSearchAdapter$LoverHolder_ViewBinding(LoverSearchAdapter.LoverHolder target, View source) {
    this.target = target;

    // A missing view, or a view of a different class, makes the lookup throw with the field named.
    target.civImage = Utils.findRequiredViewAsType(source, R.id.civ_image, "field 'civImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.btnRequested = Utils.findRequiredViewAsType(source, R.id.btn_requested, "field 'btnRequested'", Button.class);
  }

  @Override
  public void unbind() {
    LoverSearchAdapter.LoverHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civImage = null;
    target.tvName = null;
    target.btnAdd = null;
    target.btnRequested = null;
  }
}
