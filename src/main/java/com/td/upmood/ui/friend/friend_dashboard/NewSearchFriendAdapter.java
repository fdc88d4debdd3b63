/*
 * Feeds a RecyclerView with user search results and turns each user's connection status into which
 * action button is shown and what a tap on the card opens. Taps are forwarded to the
 * FriendListView listener with the row position and user id, and that listener performs the
 * requests. The constructor also hooks a scroll listener onto the list: reaching the last row
 * calls the LoadMoreListener once and sets isLoadingMore, which blocks further calls until
 * finishLoadMore clears it. setFriends and addFriends change the same list object given to the
 * constructor and redraw every row.
 */
package com.td.upmood.ui.friend.friend_dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;
import com.td.upmood.data.model.SearchUserResponseDataData;

import de.hdodenhof.circleimageview.CircleImageView;

import logging.Logger;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.Glide;

import app.listener.LoadMoreListener;

import friend.search.FriendListView;

public class NewSearchFriendAdapter extends RecyclerView.Adapter<NewSearchFriendAdapter.MyViewHolder> {

    private Context context;
    private FriendListView listener;
    private List<SearchUserResponseDataData> friends;

    /* Load More */
    private LoadMoreListener loadMoreListener;
    /**
     * True from the moment a load-more call fires until finishLoadMore runs; while it is true,
     * scrolling to the end triggers nothing.
     */
    private boolean isLoadingMore;

    private int lastVisibleItem;
    private int itemCount;

    public NewSearchFriendAdapter(Context context, FriendListView friendListView, List<SearchUserResponseDataData> friends, RecyclerView listRecyclerView) {
        this.context = context;
        this.listener = friendListView;
        this.friends = friends;
        // The cast requires the RecyclerView to already have a LinearLayoutManager, and it is
        // captured once here, so the scroll listener keeps reading this instance.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) listRecyclerView.getLayoutManager();
        listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                itemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                Logger.log("total ItemCount " + itemCount);
                Logger.log("lastVisibleItem " + lastVisibleItem);

                // Fires when the last row is visible, e.g. itemCount 20 and lastVisibleItem 19.
                // With an empty list both sides are -1, since findLastVisibleItemPosition returns
                // NO_POSITION, so any scroll callback also fires.
                if (lastVisibleItem == itemCount - 1 && !isLoadingMore) {
                    if (lastVisibleItem == itemCount - 1) {
                        Logger.log("yes on load more");
                        if (loadMoreListener != null) {
                            Logger.log("yes on load more not null");
                            loadMoreListener.onLoadMore();
                        }
                        // Set even when no loadMoreListener is registered, so the trigger stays
                        // off until finishLoadMore is called.
                        isLoadingMore = true;


                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.empty_profile);

        final SearchUserResponseDataData user = friends.get(position);
        // A null connection status throws NullPointerException at the switch, as any Java switch
        // on a String does.
        final String status = user.getConnection_status();



        // The placeholder drawable is shown while the image loads.
        Glide.with(context).load(user.getImage()).apply(options).into(holder.civStrangerPicture);

        holder.tvStrangerName.setText(user.getName());

        // Each case shows exactly one of the four buttons. A status matching none of them changes
        // neither the button visibility nor the card listener, so a recycled holder keeps those of
        // its previous row.
        switch (status){

            case "Connect":
                holder.btnFriend.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.GONE);
                holder.btnAdd.setVisibility(View.VISIBLE);
                holder.btnConfirmation.setVisibility(View.GONE);
                holder.cvStranger.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.openStrangerProfile(user);
                    }
                });
                break;
            case "Pending":
                holder.btnFriend.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnConfirmation.setVisibility(View.GONE);
                holder.cvStranger.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.openStrangerProfile(user);
                    }
                });
                break;
            case "For Confirmation":
                holder.btnFriend.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.GONE);
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnConfirmation.setVisibility(View.VISIBLE);
                holder.cvStranger.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.openStrangerProfile(user);
                    }
                });
                break;
            case "Friend":
                holder.btnFriend.setVisibility(View.VISIBLE);
                holder.btnAdd.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.GONE);
                holder.btnConfirmation.setVisibility(View.GONE);
                holder.cvStranger.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The card opens the full friend profile only when the friend's MyMood
                        // privacy setting is "1"; any other value opens the private profile with
                        // just the name and image.
                        if (user.getPrivacySettings().getMyMood().equals("1"))
                        {
                            listener.openFriendProfile(user.getId(), "friend");
                        }
                        else
                        {
                            listener.openPrivateProfile(user.getName(), user.getImage());
                        }


                    }
                });
                break;
        }

        // The add, cancel and confirmation listeners are set on every bind, whatever the status,
        // because recycled holders would otherwise keep the listeners of an earlier row. Only the
        // visible button can be tapped.
        holder.btnAdd.setOnClickListener(view -> addFriend(position, user, view));
        // The position captured here is the one passed to this bind, not the holder's current
        // adapter position at click time.
        holder.btnCancel.setOnClickListener(view -> cancelRequest(position, user, view));
        holder.btnConfirmation.setOnClickListener(view -> listener.acceptFriend(position, user.getId()));

    }

    private void addFriend(int position, SearchUserResponseDataData user, View view) {
        Logger.log("addfriend");
        listener.addFriend(position, user.getId());
    }

    private void cancelRequest(int position, SearchUserResponseDataData user, View view) {
        Logger.log("cancel");
        listener.cancelFriendRequest(position, user.getId());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's root parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_friend_result, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so changes made through setFriends or addFriends show up here.
        return friends.size();
    }

    /* Methods for Lazy Loading */
    public void finishLoadMore() {
        // Must be called once a requested page has been handled; until then the scroll listener
        // will not request another one.
        isLoadingMore = false;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setFriends(List<SearchUserResponseDataData> friends) {
        // Clearing and refilling keeps the list object given to the constructor, so the caller's
        // list changes too. Passing that same list here would empty it, because clear runs before
        // addAll.
        this.friends.clear();
        this.friends.addAll(friends);
        notifyDataSetChanged();
    }

    public void addFriends(List<SearchUserResponseDataData> friends) {
        this.friends.addAll(friends);
        // notifyDataSetChanged rebinds every row, not only the appended ones.
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields by view id; each id must exist in
     * item_search_friend_result, or binding throws.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_stranger_picture)
        CircleImageView civStrangerPicture;
        @BindView(R.id.tv_stranger_name)
        TextView tvStrangerName;
        @BindView(R.id.cv_stranger)
        CardView cvStranger;
        @BindView(R.id.btn_add)
        Button btnAdd;
        @BindView(R.id.btn_cancel)
        Button btnCancel;
        @BindView(R.id.btn_friend)
        Button btnFriend;
        @BindView(R.id.btn_confirmation)
        Button btnConfirmation;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
