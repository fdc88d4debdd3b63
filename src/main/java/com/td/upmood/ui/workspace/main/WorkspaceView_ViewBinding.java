package com.td.upmood.ui.workspace.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

/**
 * Wires WorkspaceView's root layout, the one the session details dialog blurs.
 */
public class WorkspaceView_ViewBinding implements Unbinder {
  private WorkspaceView target;

  public WorkspaceView_ViewBinding(WorkspaceView target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkspaceView_ViewBinding(WorkspaceView target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WorkspaceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
  }
}
