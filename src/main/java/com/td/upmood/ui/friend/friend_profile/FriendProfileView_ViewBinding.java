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

import t0.b_2;
import t0.d_2;

/**
 * Binds the profile views by id and wires the two click handlers; unbinding clears them again.
 */
public class FriendProfileView_ViewBinding implements Unbinder {
  private FriendProfileView target;

  private View sendReactionView;

  private View ivBackView;

  public FriendProfileView_ViewBinding(final FriendProfileView target, View source) {
    this.target = target;

    View view;
    target.profileImage = d_2.d(source, R.id.civ_friend_image, "field 'profileImage'", CircleImageView.class);
    target.name = d_2.d(source, R.id.tv_friend_name, "field 'name'", TextView.class);
    target.moodImage = d_2.d(source, R.id.iv_mood_image, "field 'moodImage'", ImageView.class);
    target.mood = d_2.d(source, R.id.tv_current_mood, "field 'mood'", TextView.class);
    target.ivHeart = d_2.d(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.status = d_2.d(source, R.id.tv_status, "field 'status'", TextView.class);
    target.bpm = d_2.d(source, R.id.txt_bpm, "field 'bpm'", TextView.class);
    target.jsonCalendarView = d_2.d(source, R.id.friend_json_calendar_view, "field 'jsonCalendarView'", JsonCalendarView.class);
    target.shimmerFrameLayout = d_2.d(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.moodMeterCalm = d_2.d(source, R.id.iv_calm, "field 'moodMeterCalm'", ImageView.class);
    target.moodMeterMidPleasant = d_2.d(source, R.id.iv_midpleasant, "field 'moodMeterMidPleasant'", ImageView.class);
    target.moodMeterPleasant = d_2.d(source, R.id.iv_pleasant, "field 'moodMeterPleasant'", ImageView.class);
    target.moodMeterMidHappy = d_2.d(source, R.id.iv_midhappy, "field 'moodMeterMidHappy'", ImageView.class);
    target.moodMeterHappy = d_2.d(source, R.id.iv_happy, "field 'moodMeterHappy'", ImageView.class);
    target.moodMeterMidUnPleasant = d_2.d(source, R.id.iv_midunpleasant, "field 'moodMeterMidUnPleasant'", ImageView.class);
    target.moodMeterUnpleasant = d_2.d(source, R.id.iv_unpleasant, "field 'moodMeterUnpleasant'", ImageView.class);
    target.moodMeterMidSad = d_2.d(source, R.id.iv_midsad, "field 'moodMeterMidSad'", ImageView.class);
    target.moodMeterSad = d_2.d(source, R.id.iv_sad, "field 'moodMeterSad'", ImageView.class);
    // The send-reaction button is kept in its own field so its listener can be removed on unbind.
    view = d_2.c(source, R.id.btn_send_reaction, "field 'sendReaction' and method 'sendReactionToFriend'");
    target.sendReaction = d_2.b(view, R.id.btn_send_reaction, "field 'sendReaction'", Button.class);
    sendReactionView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.sendReactionToFriend();
      }
    });
    target.meterCalendarLayout = d_2.d(source, R.id.rl_meter_calendar, "field 'meterCalendarLayout'", RelativeLayout.class);
    target.activeState = d_2.d(source, R.id.civ_state, "field 'activeState'", CircleImageView.class);
    view = d_2.c(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = d_2.b(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.back();
      }
    });
    target.svMain = d_2.d(source, R.id.sv_main, "field 'svMain'", ScrollView.class);
  }

  @Override
  public void a() {
    FriendProfileView target = this.target;
    // Unbinding twice is an error; the cleared target shows it already ran.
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

    // Listeners are removed so the views stop holding the fragment after unbinding.
    sendReactionView.setOnClickListener(null);
    sendReactionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
