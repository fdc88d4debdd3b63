/*
 * Connects StrangerProfileView's fields to its layout for ButterKnife. Three display views are
 * looked up by type. The back icon and the four action buttons are each stored and given a click
 * listener that passes the tapped view to onViewClicked. unbind clears the fragment's fields,
 * detaches each listener and drops the stored views, and it can run only once per binding.
 */
package com.td.upmood.ui.friend.friend_profile.stranger;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.td.upmood.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StrangerProfileView_ViewBinding implements Unbinder {
  private StrangerProfileView target;

  /**
   * Each clickable view is also kept here, apart from the fragment's field, so unbind can still
   * reach it to remove the listener after the fragment's references are nulled.
   */
  private View ivBackView;

  private View btnAddView;

  private View btnCancelView;

  private View btnFriendView;

  private View btnConfirmationView;

  @UiThread
  public StrangerProfileView_ViewBinding(final StrangerProfileView target, View source) {
    this.target = target;

    View view;
    target.civFriendProfileImage = Utils.findRequiredViewAsType(source, R.id.civ_friend_profile_image, "field 'civFriendProfileImage'", CircleImageView.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tvFriendName'", TextView.class);
    target.tvPrivateMessage = Utils.findRequiredViewAsType(source, R.id.tv_private_message, "field 'tvPrivateMessage'", TextView.class);
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // receive the listener. A missing id or a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the previous tap's
    // handling has finished, so a fast double tap sends one presenter request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onViewClicked choose its action by switching on the view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_friend, "field 'btnFriend' and method 'onViewClicked'");
    target.btnFriend = Utils.castView(view, R.id.btn_friend, "field 'btnFriend'", Button.class);
    btnFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirmation, "field 'btnConfirmation' and method 'onViewClicked'");
    target.btnConfirmation = Utils.castView(view, R.id.btn_confirmation, "field 'btnConfirmation'", Button.class);
    btnConfirmationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StrangerProfileView target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is cleared here, in the same order.
    target.civFriendProfileImage = null;
    target.tvFriendName = null;
    target.tvPrivateMessage = null;
    target.ivBack = null;
    target.btnAdd = null;
    target.btnCancel = null;
    target.btnFriend = null;
    target.btnConfirmation = null;

    // Listeners are removed through the kept views because the fragment's fields are already null
    // at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnFriendView.setOnClickListener(null);
    btnFriendView = null;
    btnConfirmationView.setOnClickListener(null);
    btnConfirmationView = null;
  }
}
