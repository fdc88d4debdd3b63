/*
 * Binds FriendSearchView's search box, results list, back icon and three layout containers for
 * ButterKnife, and sends back-icon taps to onViewClicked. unbind clears those fields and removes
 * the back listener.
 */
package com.td.upmood.ui.friend.friend_search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendSearchView_ViewBinding implements Unbinder {
  private FriendSearchView target;

  private View ivBackView;

  @UiThread
  public FriendSearchView_ViewBinding(final FriendSearchView target, View source) {
    this.target = target;

    View view;
    target.etSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'etSearchFriend'", EditText.class);
    target.rvSearchFriend = Utils.findRequiredViewAsType(source, R.id.rv_search_friend, "field 'rvSearchFriend'", RecyclerView.class);
    // Only the back icon is clickable, so it alone is kept in ivBackView. It is fetched untyped so
    // one instance serves both the cast and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the tapped view v is not passed on.
        target.onViewClicked();
      }
    });
    // Each of these three lookups throws if the inflated layout lacks the id or holds another
    // type.
    target.flSearchBar = Utils.findRequiredViewAsType(source, R.id.fl_search_bar, "field 'flSearchBar'", FrameLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSearchView target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchFriend = null;
    target.rvSearchFriend = null;
    target.ivBack = null;
    target.flSearchBar = null;
    target.rlEmpty = null;
    target.rlSearch = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
