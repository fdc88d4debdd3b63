/*
 * Connects a FriendDashboardView to its layout: the constructor writes each bound view into the
 * target's fields and attaches debouncing click listeners, so the back icon calls onViewClicked
 * and the sign-up text calls onSignUpGuest. It keeps the target and those two views, which
 * unbind() uses to null the fields and detach both listeners; unbind() throws if called again.
 */
package com.td.upmood.ui.friend.friend_dashboard;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.ui.dashboard.ToggleSwipingViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the view fields and the two click handlers; unbind() must clear them in step with the
 * constructor.
 */
public class FriendDashboardView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already released.
   */
  private FriendDashboardView target;

  /**
   * Kept so unbind() can remove the listener after the target field is nulled.
   */
  private View viewBack;

  /**
   * Same role as viewBack, for the sign-up text.
   */
  private View viewSignUp;

  public FriendDashboardView_ViewBinding(final FriendDashboardView target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, so the layout must contain
    // every bound view.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.friends_view_pager, "field 'viewPager'", ToggleSwipingViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.friends_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.friend_dashboard_parent, "field 'parentLayout'", RelativeLayout.class);
    target.etSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'etSearchFriend'", EditText.class);
    target.rvSearchFriend = Utils.findRequiredViewAsType(source, R.id.rv_search_friend, "field 'rvSearchFriend'", RecyclerView.class);
    // Found as a plain View first so the same reference can be cast into the field, stored, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.flSearchBar = Utils.findRequiredViewAsType(source, R.id.fl_search_bar, "field 'flSearchBar'", FrameLayout.class);
    target.llFriendDashboard = Utils.findRequiredViewAsType(source, R.id.ll_friend_dashboard, "field 'llFriendDashboard'", LinearLayout.class);
    target.blurLayout = Utils.findRequiredViewAsType(source, R.id.blur_rel_layout, "field 'blurLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onSignUpGuest'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    viewSignUp = view;
    // Debouncing ignores a click that comes too soon after another, so a double tap starts the
    // sign-up flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpGuest();
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local so this.target can be nulled before the target's fields are cleared.
    FriendDashboardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.parentLayout = null;
    target.etSearchFriend = null;
    target.rvSearchFriend = null;
    target.ivBack = null;
    target.flSearchBar = null;
    target.llFriendDashboard = null;
    target.blurLayout = null;
    target.tvSignUp = null;

    // Removing the listeners drops the anonymous classes that keep target, so clicks after unbind
    // no longer reach it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
  }
}
