/*
 * Renders a list of connected friends in a RecyclerView and reports the user's actions on each
 * row. Each row's mood and stress visibility comes from the friend's group setting, falling back
 * to the privacy setting, and offline status dims or swaps the shown data. A scroll listener asks
 * loadMoreListener for the next page when the last row becomes visible, then stays quiet until
 * resetLoadMore is called. Row taps, the popup menu and the reaction area go to FriendPresenter or
 * FriendView.
 */
package friend.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.td.upmood.R;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;
import com.td.upmood.data.model.GetUserConnectedFriendsDataDataData;
import com.td.upmood.data.model.GetUserConnectedFriendsDataDataPrivacy;
import com.td.upmood.ui.friend.friend_main.FriendView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.listener.LoadMoreListener;
import app.listener.LocalizedStrings;
import app.listener.MoodIconMapper;

import com.google.gson.Gson;

import logging.Logger;

import com.bumptech.glide.Glide;

import friend.presenter.FriendPresenter;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {
    Context context;
    FriendView friendView;
    /**
     * Held by reference. clearFriends empties this very list, so whoever passed it in sees it
     * emptied too.
     */
    private List<GetUserConnectedFriendsDataData> friends;

    /**
     * Guards against repeated load-more requests: it is set when the end is reached and cleared
     * only by resetLoadMore.
     */
    private boolean isLoadingMore;
    private int lastVisiblePosition;
    private int totalItemCount;
    private int loadThreshold = 5;

    FriendPresenter presenter;
    private LoadMoreListener loadMoreListener;

    public FriendsAdapter(Context context, FriendView friendView, List<GetUserConnectedFriendsDataData> friends, FriendPresenter presenter, RecyclerView recyclerView) {
        this.context = context;
        this.friendView = friendView;
        this.friends = friends;
        this.presenter = presenter;

        // The cast needs the RecyclerView to already have a LinearLayoutManager. Any other manager
        // throws ClassCastException here, and a missing one leaves null, which fails on the first
        // scroll.
        final LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    Logger.debug("total ItemCount "+totalItemCount);
                    Logger.debug("lastVisibleItem "+lastVisiblePosition);

                    // Fires only when the very last item is visible. The flag is set even with no
                    // listener, so paging stays off until resetLoadMore.
                    if (!isLoadingMore && lastVisiblePosition == totalItemCount - 1) {
                        Logger.debug("yes on load more");
                        if (loadMoreListener != null) {
                            Logger.debug("yes on load more not null");
                            loadMoreListener.onLoadMore();
                        }
                        isLoadingMore = true;
                    }
            }
        });

    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend,
                parent, false);
        return new FriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        Boolean isOnline;
        RequestOptions placeholderReq = new RequestOptions().placeholder(R.drawable.empty_mood_state);
        RequestOptions profilePlaceholder = new RequestOptions().placeholder(R.drawable.empty_profile);
        final GetUserConnectedFriendsDataData friend = friends.get(position);
        // Compares the text form of the online flag with "1"; any other value counts as offline.
        isOnline = String.valueOf(friend.getIs_online()).equals("1");

        // Rows are recycled, so the stress text colour is reset to the default before the mood
        // branch may override it.
        holder.stressText.setTextColor(context.getResources().getColor(R.color.color_disclaimer));

        Logger.debug("groupSetting "+new Gson().toJson(friend.getGroupSetting()));
        GetUserConnectedFriendsDataDataData groupSetting = friend.getGroupSetting();
        GetUserConnectedFriendsDataDataPrivacy privacySetting = friend.getPrivacySetting();

        if (isOnline) {
            holder.stateIcon.setImageResource(R.color.md_green_500);
        } else {
            holder.stateIcon.setImageResource(R.color.md_red_500);
        }

        String emotion;
        String myMood;
        String stressLevel;
        // The group setting governs visibility when it is present and has an emotion value.
        // Otherwise the privacy setting is used and must not be null. Each flag is "1" for
        // visible.
        if (friend.getGroupSetting() == null || groupSetting.getEmotion() == null) {
            emotion = privacySetting.getEmotion();
            privacySetting.getHeartbeat();
            myMood = privacySetting.getMyMood();
            stressLevel = privacySetting.getStress_level();
        } else {
            emotion = groupSetting.getEmotion();
            groupSetting.getHeartbeat();
            myMood = groupSetting.getMyMood();
            stressLevel = groupSetting.getStress_level();
        }

        final int friendId = friend.getId();
        final String friendName = friend.getName();
        final String friendMood;
        if (friend.getRecord().getStress_level() != null && !friend.getRecord().getStress_level().equals("null")) {
            friend.getRecord().getStress_level();
        }

        // When the mood is visible and there is no emotion value, the no-mood image is shown. With
        // a value, the icon loads from the resource_url string plus the record's file path, and
        // offline friends get a half-transparent icon labelled inactive.
        if (emotion.equals("1")){
            if(friend.getRecord().getEmotion_value() == null){
                friendMood = context.getString(R.string.no_mood_yet);
                Glide.with(context)
                        .load(R.drawable.empty_mood_state)
                        .apply(placeholderReq)
                        .into(holder.moodIcon);
            }
            else {
                Glide.with(context)
                        .load(context.getString(R.string.resource_url) + friend.getRecord().getFilepath())
                        .apply(placeholderReq)
                        .into(holder.moodIcon);

                if (isOnline) {
                    holder.stressText.setTextColor(context.getResources().getColor(R.color.md_grey_500));
                    holder.moodIcon.setAlpha(1f);
                    friendMood = context.getString(LocalizedStrings.moodLabelRes(friend.getRecord().getEmotion_value()));
                } else {
                    holder.moodIcon.setAlpha(0.5f);
                    friendMood = context.getString(R.string.inactive);
                }
            }
        } else{
            holder.moodIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.private_emoji));
            friendMood = context.getString(R.string.mood) + ": " + context.getString(R.string.private_text);
        }

        // Reactions are enabled only when the mood is visible, recorded and the friend is online.
        if (friend.getRecord().getEmotion_value() != null && emotion.equals("1") && isOnline) {
            holder.reactionLayout.setEnabled(true);
        } else {
            holder.reactionLayout.setEnabled(false);
        }

        final String heartText;
        // The stress label and icon both come from the record's stress level; offline friends get
        // the inactive heart instead.
        if(stressLevel.equals("1")) {
            heartText = context.getString(R.string.stress_level) + ": " + context.getString(LocalizedStrings.moodLabelRes(friend.getRecord().getStress_level()));
            if (!isOnline) {
                holder.heartIcon.setImageResource(R.drawable.ic_heart_inactive);
            } else {
                holder.heartIcon.setImageDrawable(context.getResources().getDrawable(MoodIconMapper.iconForMood(friend.getRecord().getStress_level())));
            }
        } else{
            // Unlike the other labels, "Private" here is a fixed English string.
            heartText = context.getString(R.string.stress_level) + ": Private";
            holder.heartIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.private_friends_heart));
        }

        Glide.with(context)
                .load(friend.getImage())
                .apply(profilePlaceholder)
                .into(holder.profileImage);

        holder.nameText.setText(friendName);
        holder.stressText.setText(heartText);
        holder.moodText.setText(friendMood);

        // With mood sharing on, tapping the row opens mood detail; otherwise it opens the profile.
        // The popup's view-profile item follows the same rule.
        if (myMood.equals("1")) {
            holder.profileRow.setOnClickListener(view -> openMoodDetail(friend, view));
        } else {
            holder.profileRow.setOnClickListener(view -> openProfile(friend, view));
        }
        // The bind-time position is captured here and later passed to the remove dialog.
        holder.menuButton.setOnClickListener(view -> showPopupMenu(holder, myMood, friend, friendId, friendName, position, view));

        holder.reactionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                friendView.showReactionDialog(friend);
            }
        });
    }

    private void openMoodDetail(GetUserConnectedFriendsDataData friend, View view) {
        presenter.showMoodDetail(friend);
    }

    private void openProfile(GetUserConnectedFriendsDataData friend, View view) {
        presenter.showProfile(friend);
    }

    /**
     * Builds a new popup anchored to the row's menu button on every tap.
     */
    private void showPopupMenu(FriendViewHolder holder, String myMood, GetUserConnectedFriendsDataData friend, int friendId, String friendName, int position, View view) {
        PopupMenu popup = new PopupMenu(context, holder.menuButton);

        popup.inflate(R.menu.friend_popup_menu_options);

        popup.setOnMenuItemClickListener(item -> onPopupItemSelected(myMood, friend, friendId, friendName, position, item));

        popup.show();
    }

    private boolean onPopupItemSelected(String myMood, GetUserConnectedFriendsDataData friend, int friendId, String friendName, int position, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.remove_friend:
                friendView.showRemoveFriendDialog(friendId, friendName, position);
                break;
            case R.id.view_profile:
                if (myMood.equals("1")) {
                    presenter.showMoodDetail(friend);
                } else{
                    presenter.showProfile(friend);
                }
                break;
        }
        // Returns true for any item, so every menu click counts as handled.
        return true;
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    /**
     * Looks up each row view once when the row is inflated, so binding does no findViewById calls.
     */
    public class FriendViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, stressText, moodText;
        ImageView moodIcon, menuButton, heartIcon, stateIcon;
        public LinearLayout reactionLayout;
        RelativeLayout profileRow;
        CircleImageView profileImage;

        public FriendViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_friend_name);
            stressText = (TextView) itemView.findViewById(R.id.tv_stress_level);
            moodText = (TextView) itemView.findViewById(R.id.tv_mood);
            moodIcon = (ImageView) itemView.findViewById(R.id.iv_mood);
            profileImage = (CircleImageView) itemView.findViewById(R.id.civ_friend_profile_image);
            menuButton = (ImageView) itemView.findViewById(R.id.iv_popup_menu);
            heartIcon = (ImageView) itemView.findViewById(R.id.iv_heart);
            reactionLayout = (LinearLayout) itemView.findViewById(R.id.ll_send_reaction);
            profileRow = (RelativeLayout) itemView.findViewById(R.id.row_friend_profile);
            stateIcon = (ImageView) itemView.findViewById(R.id.iv_state);
        }
    }

    /**
     * Reads the size before clearing, so the removal notice covers all the old rows.
     */
    public void clearFriends() {
        int size = friends.size();
        friends.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Must be called after a page arrives, or the scroll listener never requests another.
     */
    public void resetLoadMore() {
        isLoadingMore = false;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setFriends(List<GetUserConnectedFriendsDataData> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }
}
