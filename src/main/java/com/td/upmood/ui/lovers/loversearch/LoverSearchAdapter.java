/*
 * Fills a RecyclerView with search rows for connected friends; each row has a photo, a name and
 * either an Add or a Requested button. The constructor attaches a scroll listener to the
 * RecyclerView that calls the LoadMoreListener when the last row becomes visible. It then sets
 * loading, which blocks further calls until resetLoading runs. Clicking Add passes the row's item
 * to the FriendsView listener, and setItems swaps in a new list by reference and redraws every
 * row.
 */
package com.td.upmood.ui.lovers.loversearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;

import de.hdodenhof.circleimageview.CircleImageView;

import friends.presenter.FriendsView;

import logging.Logger;

import com.bumptech.glide.request.RequestOptions;

import app.listener.LoadMoreListener;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class LoverSearchAdapter extends RecyclerView.Adapter<LoverSearchAdapter.LoverHolder> {


    /**
     * Held by reference, so changes the caller makes to the same list appear at the next notify.
     */
    ArrayList<GetUserConnectedFriendsDataData> items;
    Context context;
    private LoadMoreListener loadMoreListener;
    FriendsView listener;
    /**
     * True from a load-more trigger until resetLoading; while it is true, reaching the end again
     * does nothing.
     */
    private boolean loading;
    private int lastVisiblePosition, itemCount;

    public LoverSearchAdapter(Context context, ArrayList<GetUserConnectedFriendsDataData> items, FriendsView listener, RecyclerView
            recyclerViewAvailableFriends) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // The RecyclerView must already have a LinearLayoutManager, or the cast fails; this
        // instance is kept even if the manager is replaced later.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewAvailableFriends.getLayoutManager();
        recyclerViewAvailableFriends.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Asks for the next page once the last item is reached
                if (!loading && (lastVisiblePosition == itemCount - 1)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set even when there is no listener, so later triggers stay blocked until
                    // resetLoading.
                    loading = true;
                }
            }
        });
    }

    private void onAddClicked(GetUserConnectedFriendsDataData item, View view) {
        Logger.log("friend id " + item.getId());
        listener.onRequestLoverClicked(item);
    }


    @Override
    public LoverHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_lover_list, viewGroup, false);
        return new LoverHolder(view);
    }

    @Override
    public void onBindViewHolder(final LoverHolder holder, int i) {
        final GetUserConnectedFriendsDataData addedFriend = items.get(i);
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.empty_profile);
        holder.tvName.setText(addedFriend.getName());
        Glide.with(context).load(addedFriend.getImage()).apply(requestOptions).into(holder.civImage);
        // Only the value 1 counts as requested; any other value shows Add.
        if (addedFriend.getIsRequested() == 1) {
            // Both buttons are set in each branch because recycled holders keep the state of the
            // row they showed before.
            holder.btnRequested.setVisibility(View.VISIBLE);
            holder.btnAdd.setVisibility(View.GONE);
        } else {
            holder.btnRequested.setVisibility(View.GONE);
            holder.btnAdd.setVisibility(View.VISIBLE);
        }
        // Set again on every bind so a recycled row sends its current item, not an earlier one.
        holder.btnAdd.setOnClickListener((view -> onAddClicked(addedFriend, view)));
    }

    @Override
    public int getItemCount() {
        Logger.log("datalist " + items.size());
        return items.size();
    }

    public void setItems(ArrayList<GetUserConnectedFriendsDataData> addedFriendsData) {
        // No copy is made; the adapter now shares the caller's list.
        this.items = addedFriendsData;
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void resetLoading() {
        this.loading = false;
    }

    public class LoverHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_image)
        CircleImageView civImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.btn_add)
        Button btnAdd;
        @BindView(R.id.btn_requested)
        Button btnRequested;

        public LoverHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
