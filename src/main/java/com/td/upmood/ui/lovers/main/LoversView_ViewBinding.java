/*
 * A ButterKnife binder for LoversView. Its constructor finds each view by id in the inflated
 * layout, stores it in the fragment's field, and attaches debounced click listeners that call
 * onViewClicked and llRefreshServer. unbind reverses these steps in the same order.
 */
package com.td.upmood.ui.lovers.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoversView_ViewBinding implements Unbinder {
  /**
   * The binder holds this until unbind, and a null value means the bindings are already cleared.
   */
  private LoversView target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View popupMenuView;

  private View refreshServerView;

  public LoversView_ViewBinding(final LoversView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_popup_menu, "field 'ivPopupMenu' and method 'onViewClicked'");
    target.ivPopupMenu = Utils.castView(view, R.id.iv_popup_menu, "field 'ivPopupMenu'", ImageView.class);
    popupMenuView = view;
    // The debouncing listener filters out rapid repeat clicks before the fragment method runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.civLoverImage = Utils.findRequiredViewAsType(source, R.id.civ_lover_image, "field 'civLoverImage'", CircleImageView.class);
    target.tvLoverName = Utils.findRequiredViewAsType(source, R.id.tv_lover_name, "field 'tvLoverName'", AppCompatTextView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.cvLover = Utils.findRequiredViewAsType(source, R.id.cv_lover, "field 'cvLover'", CardView.class);
    target.noLover = Utils.findRequiredViewAsType(source, R.id.no_lover, "field 'noLover'", RelativeLayout.class);
    target.unableConnectServer = Utils.findRequiredViewAsType(source, R.id.unable_connect_server, "field 'unableConnectServer'", RelativeLayout.class);
    // The refresh view is a click target only and is not a field, so only a local reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.ll_refresh_server, "method 'llRefreshServer'");
    refreshServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llRefreshServer();
      }
    });
  }

  @Override
  public void unbind() {
    LoversView target = this.target;
    // Calling unbind a second time throws instead of failing later on nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPopupMenu = null;
    target.civLoverImage = null;
    target.tvLoverName = null;
    target.ivHeart = null;
    target.cvLover = null;
    target.noLover = null;
    target.unableConnectServer = null;

    // Detaching the listeners stops the views from keeping the fragment reachable.
    popupMenuView.setOnClickListener(null);
    popupMenuView = null;
    refreshServerView.setOnClickListener(null);
    refreshServerView = null;
  }
}
