/*
 * Wires the private profile fragment to its layout for ButterKnife. The constructor looks up the
 * image and name views and routes back-icon taps to back(), and unbind undoes both.
 */
package com.td.upmood.ui.friend.friend_profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.td.upmood.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivateFriendProfileView_ViewBinding implements Unbinder {
  private PrivateFriendProfileView target;

  private View ivBackView;

  @UiThread
  public PrivateFriendProfileView_ViewBinding(final PrivateFriendProfileView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has the wrong type, and the quoted
    // description names the field in the message.
    target.friendImage = Utils.findRequiredViewAsType(source, R.id.civ_friend_profile_image, "field 'friendImage'", CircleImageView.class);
    target.friendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'friendName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateFriendProfileView target = this.target;
    // target is nulled on the first call, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendImage = null;
    target.friendName = null;

    // The back view is held in ivBackView only so its listener can be removed here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
