/*
 * Displays the members of a group in a RecyclerView, one row per entry of groupList, with each
 * member's name, photo, online dot, mood and stress level shown according to the visibility flags
 * that apply to that member. For each row, onBindViewHolder picks either the group-specific
 * settings or the general privacy settings, fills the views, and wires the row tap to
 * GroupMemberListener and the overflow menu to DisplayGroupView. A scroll listener added in the
 * constructor asks a LoadMoreListener for more data when the last row becomes visible. The
 * isLoadingMore flag, shared with resetLoadingState, stops that request from repeating until the
 * caller resets it.
 */
package com.td.upmood.ui.group.display_group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.td.upmood.R;
import com.td.upmood.data.model.GroupSearchSpecificDataData;
import com.td.upmood.data.model.GroupSearchSpecificDataDataDataGroup;
import com.td.upmood.data.model.GroupSearchSpecificDataDataDataPrivacy;

import displaygroup.GroupMemberListener;

import de.hdodenhof.circleimageview.CircleImageView;

import logging.Logger;

import java.util.List;

import app.listener.LoadMoreListener;
import app.listener.MoodIconMapper;
import app.listener.LocalizedStrings;

public class DisplayGroupAdapter extends RecyclerView.Adapter<DisplayGroupAdapter.MyViewHolder> {

    Context context;

    DisplayGroupView displayView;
    List<GroupSearchSpecificDataData> groupList;

    GroupMemberListener actionListener;

    /**
     * Updated from the layout manager on every scroll event; used only for the end-of-list check.
     */
    private int lastVisibleItem, totalItemCount;
    private LoadMoreListener loadMoreListener;
    /**
     * True from the moment a load-more request fires until resetLoadingState is called; while it
     * is true, reaching the end of the list again sends nothing.
     */
    private boolean isLoadingMore;

    private int loadMoreThreshold = 5;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_popup_menu)
        ImageView ivPopupMenu;
        @BindView(R.id.civ_friend_profile_image)
        CircleImageView civFriendProfileImage;
        @BindView(R.id.iv_state)
        CircleImageView ivState;
        @BindView(R.id.fl_friend_profile_image)
        FrameLayout flFriendProfileImage;
        @BindView(R.id.tv_friend_name)
        TextView tvFriendName;
        @BindView(R.id.iv_heart)
        ImageView ivHeart;
        @BindView(R.id.tv_stress_level)
        TextView tvStressLevel;
        @BindView(R.id.ll_friend_data)
        RelativeLayout llFriendData;
        @BindView(R.id.iv_mood)
        ImageView ivMood;
        @BindView(R.id.tv_mood)
        TextView tvMood;
        @BindView(R.id.row_friend_profile)
        RelativeLayout rowFriendProfile;
        @BindView(R.id.rl_main_layout)
        LinearLayout rlMainLayout;

        /**
         * ButterKnife.bind fills the annotated fields through
         * DisplayGroupAdapter$MyViewHolder_ViewBinding, which throws if any of the twelve ids is
         * missing from the row.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public DisplayGroupAdapter(Context context, DisplayGroupView displayView, List<GroupSearchSpecificDataData> groupList, GroupMemberListener actionListener, RecyclerView recyclerView) {
        this.context = context;
        this.displayView = displayView;
        this.groupList = groupList;
        this.actionListener = actionListener;

        // The RecyclerView must already have a LinearLayoutManager set. A different manager type
        // fails this cast, and a missing one fails on the first scroll event.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                Logger.log("total ItemCount " + totalItemCount);
                Logger.log("lastVisibleItem " + lastVisibleItem);

                // Fires only when the last adapter position is visible. For example, with 20 items
                // a lastVisibleItem of 19 equals 20 - 1 and triggers, while 18 does not. With an
                // empty list both sides are -1, so a scroll also triggers. The flag is set even
                // when no listener is attached, so a listener added later stays silent until
                // resetLoadingState.
                if (!isLoadingMore && (lastVisibleItem == (totalItemCount - 1))) {
                    Logger.log("yes on load more");
                    if (loadMoreListener != null) {
                        Logger.log("yes on load more not null");
                        loadMoreListener.onLoadMore();
                    }
                    isLoadingMore = true;
                }
            }
        });
    }

    /**
     * The caller must call this after each load finishes; otherwise no further load-more request
     * is sent.
     */
    public void resetLoadingState() {
        isLoadingMore = false;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Replaces the list reference and redraws every row. The loading flag is left unchanged, so
     * resetLoadingState is still needed after a page arrives.
     */
    public void setGroupList(List<GroupSearchSpecificDataData> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_group_member, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // position indexes groupList directly, so the list must not change without a matching
        // notify call.
        final GroupSearchSpecificDataData groupData = groupList.get(position);
        final RequestOptions requestOptionsEmote = new RequestOptions().placeholder(R.drawable.empty_mood_state);
        final RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.empty_profile);
        // String.valueOf lets this check work whatever type is_online has. Only the text "1"
        // counts as online, so a null value reads as "null" and shows the member as offline.
        Boolean isOnline = String.valueOf(groupData.getIs_online()).equals("1");
        String name;
        String stressLevel;
        String stressLevelText;
        String privacy;
        String moodText;
        String emotion;
        // Resets the stress text colour because a recycled holder may still carry the grey set
        // below for an online member with a mood.
        holder.tvStressLevel.setTextColor(context.getResources().getColor(R.color.color_disclaimer));
        Logger.log("groupSetting " + new Gson().toJson(groupData.getGroupSetting()));
        GroupSearchSpecificDataDataDataGroup groupSetting = groupData.getGroupSetting();
        GroupSearchSpecificDataDataDataPrivacy privacySetting = groupData.getPrivacy();
        if (isOnline)
            holder.ivState.setImageResource(R.color.md_green_500);
        else
            holder.ivState.setImageResource(R.color.md_red_500);

        // Group-specific settings are used only when they are present and carry an emotion flag;
        // otherwise the member's general privacy settings are used, and those must then be
        // non-null. The emotion, stress and privacy flags must be non-null too, since each is
        // compared to "1" below, where "1" means visible.
        if (groupData.getGroupSetting() != null && groupSetting.getEmotion() != null) {
            emotion = groupSetting.getEmotion();
            privacy = groupSetting.getHeartbeat();
            privacy = groupSetting.getPrivacy();
            stressLevel = groupSetting.getStress_level();
        } else {
            emotion = privacySetting.getEmotion();
            privacy = privacySetting.getHeartbeat();
            privacy = privacySetting.getPrivacy();
            stressLevel = privacySetting.getStress_level();
        }

        name = groupData.getName();
        String stressLevelServer;
        // The record must be non-null. A missing or literal "null" stress level becomes an empty
        // string before it is used to pick the heart icon.
        if (groupData.getRecord().getStress_level() == null || groupData.getRecord().getStress_level().equals("null")) {
            stressLevelServer = "";
        } else stressLevelServer = groupData.getRecord().getStress_level();
        // Mood is shown only when the emotion flag is "1". If no emotion is recorded, the empty
        // placeholder appears. Otherwise an offline member's image is dimmed to half opacity with
        // the inactive label, and an online member gets full opacity and the localized mood name.
        if (emotion.equals("1")) {
            if (groupData.getRecord().getEmotion_value() == null) {
                moodText = context.getString(R.string.no_mood_yet);
                Glide.with(context).load(R.drawable.empty_mood_state).apply(requestOptionsEmote).into(holder.ivMood);
            } else {

                // The mood image URL is the resource_url string resource followed by the record's
                // file path.
                Glide.with(context).load(context.getString(R.string.resource_url) + groupData.getRecord().getFilepath()).apply(requestOptionsEmote).into(holder.ivMood);
                if (isOnline) {
                    holder.tvStressLevel.setTextColor(context.getResources().getColor(R.color.md_grey_500));
                    holder.ivMood.setAlpha(1f);
                    moodText = context.getString(LocalizedStrings.moodLabelRes(groupData.getRecord().getEmotion_value()));
                } else {
                    holder.ivMood.setAlpha(0.5f);
                    moodText = context.getString(R.string.inactive);
                }
            }
        } else {
            holder.ivMood.setImageDrawable(context.getResources().getDrawable(R.drawable.private_emoji));
            moodText = context.getString(R.string.mood) + ": " + context.getString(R.string.private_text);
        }

        // When stress is visible, the label uses the raw record value while the heart icon uses
        // the cleaned stressLevelServer. Offline members always get the inactive heart.
        if (stressLevel.equals("1")) {
            stressLevelText = context.getString(R.string.stress_level) + ": " + context.getString(LocalizedStrings.moodLabelRes(groupData.getRecord().getStress_level()));
            if (!isOnline)
                holder.ivHeart.setImageResource(R.drawable.ic_heart_inactive);
            else
                holder.ivHeart.setImageDrawable(context.getResources().getDrawable(MoodIconMapper.iconForMood(stressLevelServer)));
        } else {
            // Unlike the mood branch, this "Private" text is a literal rather than a string
            // resource.
            stressLevelText = context.getString(R.string.stress_level) + ": " + "Private";
            holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.private_friends_heart));
        }

        Glide.with(context).load(groupData.getImage()).apply(requestOptions).into(holder.civFriendProfileImage);
        holder.tvFriendName.setText(name);
        holder.tvStressLevel.setText(stressLevelText);
        holder.tvMood.setText(moodText);

        // Click listeners are reassigned on every bind, so a recycled row never acts on the member
        // it showed before.
        holder.ivPopupMenu.setOnClickListener(view -> showPopupMenu(holder, groupData, view));
        // The tap action is chosen at bind time from the privacy flag: "1" opens the full profile,
        // and any other value opens the private profile view.
        holder.rlMainLayout.setOnClickListener(privacy.equals("1") ? view -> onMemberDetailsClick(groupData, view) : view -> onPrivateMemberClick(groupData, view));

    }

    private void onPrivateMemberClick(GroupSearchSpecificDataData groupData, View view) {
        actionListener.openPrivateFriendProfile(groupData);
    }

    private void onMemberDetailsClick(GroupSearchSpecificDataData groupData, View view) {
        actionListener.openFriendProfile(groupData);
    }

    private void showPopupMenu(MyViewHolder holder, final GroupSearchSpecificDataData groupData, View view) {
        // Anchoring to the row's overflow icon places the menu next to that icon.
        PopupMenu popup = new PopupMenu(context, holder.ivPopupMenu);
        popup.inflate(R.menu.group_member_popup_menu_options);

        popup.setOnMenuItemClickListener(item -> onPopupItemSelected(groupData, item));
        popup.show();

    }

    /**
     * Only the remove item does anything, handing the member to DisplayGroupView for removal;
     * returning true marks every item click as handled.
     */
    private boolean onPopupItemSelected(GroupSearchSpecificDataData groupSearchSpecificDataData, MenuItem item) {
        if (item.getItemId() == R.id.remove) {
            displayView.selectMemberForRemoval(groupSearchSpecificDataData);
        }
        return true;
    }

    // popup menu stop here

    @Override
    public int getItemCount() {
        // groupList must be non-null, since its size is read directly.
        return groupList.size();
    }
}
