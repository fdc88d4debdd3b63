/*
 * Fills the twelve view fields of a DisplayGroupAdapter.MyViewHolder from one inflated row layout
 * and clears them again on unbind. No click listeners are attached here; the adapter sets those
 * itself each time it binds a row.
 */
package com.td.upmood.ui.group.display_group;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.td.upmood.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DisplayGroupAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private DisplayGroupAdapter.MyViewHolder target;

    /**
     * Each lookup is required, so the row layout must contain all twelve ids with matching view
     * types. For example, iv_state must be a CircleImageView and ll_friend_data a RelativeLayout;
     * a missing id or a mismatch throws with the quoted field description.
     */
    public DisplayGroupAdapter$MyViewHolder_ViewBinding(DisplayGroupAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.ivPopupMenu = Utils.findRequiredViewAsType(source, R.id.iv_popup_menu, "field 'ivPopupMenu'", ImageView.class);
        target.civFriendProfileImage = Utils.findRequiredViewAsType(source, R.id.civ_friend_profile_image, "field 'civFriendProfileImage'", CircleImageView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", CircleImageView.class);
        target.flFriendProfileImage = Utils.findRequiredViewAsType(source, R.id.fl_friend_profile_image, "field 'flFriendProfileImage'", FrameLayout.class);
        target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tvFriendName'", TextView.class);
        target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
        target.tvStressLevel = Utils.findRequiredViewAsType(source, R.id.tv_stress_level, "field 'tvStressLevel'", TextView.class);
        target.llFriendData = Utils.findRequiredViewAsType(source, R.id.ll_friend_data, "field 'llFriendData'", RelativeLayout.class);
        target.ivMood = Utils.findRequiredViewAsType(source, R.id.iv_mood, "field 'ivMood'", ImageView.class);
        target.tvMood = Utils.findRequiredViewAsType(source, R.id.tv_mood, "field 'tvMood'", TextView.class);
        target.rowFriendProfile = Utils.findRequiredViewAsType(source, R.id.row_friend_profile, "field 'rowFriendProfile'", RelativeLayout.class);
        target.rlMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_main_layout, "field 'rlMainLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so a second unbind call
        // sees null and throws instead of clearing twice.
        DisplayGroupAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field on the holder, so the holder cannot be used for display until it
        // is bound again.
        target.ivPopupMenu = null;
        target.civFriendProfileImage = null;
        target.ivState = null;
        target.flFriendProfileImage = null;
        target.tvFriendName = null;
        target.ivHeart = null;
        target.tvStressLevel = null;
        target.llFriendData = null;
        target.ivMood = null;
        target.tvMood = null;
        target.rowFriendProfile = null;
        target.rlMainLayout = null;
    }
}
