/*
 * Connects FriendProfileView's package-private view fields to its inflated layout. The constructor
 * looks up each required view in source by ID and assigns it to the target fragment. It also gives
 * the send-reaction button and back image debounced click listeners that call sendReactionToFriend
 * and back. A missing view or one of the wrong type makes the Utils lookup fail with an exception
 * whose text names the field. unbind reverses every assignment and listener.
 */
package com.td.upmood.ui.friend.friend_profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.td.upmood.R;
import com.td.upmood.data.utils.JsonCalendarView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendProfileView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which lets a second unbind be detected and rejected.
   */
  private FriendProfileView target;

  /**
   * Kept with ivBackView only so unbind can remove these listeners.
   */
  private View sendReactionView;

  private View ivBackView;

  /**
   * Assigns fields in this order, and target must already exist. Every field must be filled before
   * the fragment's own code reads them.
   */
  public FriendProfileView_ViewBinding(final FriendProfileView target, View source) {
    this.target = target;

    View view;
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.civ_friend_image, "field 'profileImage'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'name'", TextView.class);
    target.moodImage = Utils.findRequiredViewAsType(source, R.id.iv_mood_image, "field 'moodImage'", ImageView.class);
    target.mood = Utils.findRequiredViewAsType(source, R.id.tv_current_mood, "field 'mood'", TextView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.bpm = Utils.findRequiredViewAsType(source, R.id.txt_bpm, "field 'bpm'", TextView.class);
    target.jsonCalendarView = Utils.findRequiredViewAsType(source, R.id.friend_json_calendar_view, "field 'jsonCalendarView'", JsonCalendarView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.moodMeterCalm = Utils.findRequiredViewAsType(source, R.id.iv_calm, "field 'moodMeterCalm'", ImageView.class);
    target.moodMeterMidPleasant = Utils.findRequiredViewAsType(source, R.id.iv_midpleasant, "field 'moodMeterMidPleasant'", ImageView.class);
    target.moodMeterPleasant = Utils.findRequiredViewAsType(source, R.id.iv_pleasant, "field 'moodMeterPleasant'", ImageView.class);
    target.moodMeterMidHappy = Utils.findRequiredViewAsType(source, R.id.iv_midhappy, "field 'moodMeterMidHappy'", ImageView.class);
    target.moodMeterHappy = Utils.findRequiredViewAsType(source, R.id.iv_happy, "field 'moodMeterHappy'", ImageView.class);
    target.moodMeterMidUnPleasant = Utils.findRequiredViewAsType(source, R.id.iv_midunpleasant, "field 'moodMeterMidUnPleasant'", ImageView.class);
    target.moodMeterUnpleasant = Utils.findRequiredViewAsType(source, R.id.iv_unpleasant, "field 'moodMeterUnpleasant'", ImageView.class);
    target.moodMeterMidSad = Utils.findRequiredViewAsType(source, R.id.iv_midsad, "field 'moodMeterMidSad'", ImageView.class);
    target.moodMeterSad = Utils.findRequiredViewAsType(source, R.id.iv_sad, "field 'moodMeterSad'", ImageView.class);
    // The button is found as a plain View first because the same view receives a listener. The
    // description names both the field and the method, so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.btn_send_reaction, "field 'sendReaction' and method 'sendReactionToFriend'");
    target.sendReaction = Utils.castView(view, R.id.btn_send_reaction, "field 'sendReaction'", Button.class);
    sendReactionView = view;
    // ButterKnife's debouncing listener suppresses repeated clicks in quick succession before
    // forwarding one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendReactionToFriend();
      }
    });
    target.meterCalendarLayout = Utils.findRequiredViewAsType(source, R.id.rl_meter_calendar, "field 'meterCalendarLayout'", RelativeLayout.class);
    target.activeState = Utils.findRequiredViewAsType(source, R.id.civ_state, "field 'activeState'", CircleImageView.class);
    // The back image is handled the same way as the send-reaction button, with its click routed to
    // back.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", ScrollView.class);
  }

  /**
   * Throws IllegalStateException on a second call. It clears this.target before nulling the
   * fragment's view fields, then detaches the two click listeners.
   */
  @Override
  public void unbind() {
    FriendProfileView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.name = null;
    target.moodImage = null;
    target.mood = null;
    target.ivHeart = null;
    target.status = null;
    target.bpm = null;
    target.jsonCalendarView = null;
    target.shimmerFrameLayout = null;
    target.moodMeterCalm = null;
    target.moodMeterMidPleasant = null;
    target.moodMeterPleasant = null;
    target.moodMeterMidHappy = null;
    target.moodMeterHappy = null;
    target.moodMeterMidUnPleasant = null;
    target.moodMeterUnpleasant = null;
    target.moodMeterMidSad = null;
    target.moodMeterSad = null;
    target.sendReaction = null;
    target.meterCalendarLayout = null;
    target.activeState = null;
    target.ivBack = null;
    target.svMain = null;

    // Removing the listeners drops the anonymous listeners, which capture target, from the views.
    sendReactionView.setOnClickListener(null);
    sendReactionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
