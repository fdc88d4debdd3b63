/*
 * Shows reaction history entries in a RecyclerView and asks its owner for more pages as the user
 * scrolls. The constructor attaches a scroll listener that calls the LoadMoreListener when the
 * last row is visible, then sets isLoading until the owner calls resetLoading. Each row gets a
 * text line built from localized strings, a reaction image loaded from a resource URL, and a
 * profile picture, both loaded with Glide. The list instance is shared with the caller, which
 * changes it and calls the notify methods itself.
 */
package com.td.upmood.ui.reaction_history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;
import com.td.upmood.data.model.ReactionHistoryModel;

import de.hdodenhof.circleimageview.CircleImageView;

import logging.Logger;

import com.bumptech.glide.request.target.CustomViewTarget;

import java.util.ArrayList;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;

import app.listener.LoadMoreListener;

public class ReactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The same list instance the caller passed in; the adapter only reads it, on every count and
     * bind call.
     */
    ArrayList<ReactionHistoryModel.ReactionHistoryDataDataModel> reactions;
    String baseUrl;
    RecyclerView recyclerView;
    /**
     * Guards against repeated load-more requests. It is set once a request fires and is cleared
     * only by resetLoading.
     */
    private boolean isLoading;
    private int visibleThreshold = 5;
    /**
     * Recomputed from the layout manager on every scroll event and used only inside onScrolled.
     */
    private int lastVisibleItem, totalItemCount;
    LoadMoreListener loadMoreListener;

    public ReactionHistoryAdapter(Context context, ArrayList<ReactionHistoryModel.ReactionHistoryDataDataModel> reactions, String baseUrl, RecyclerView recyclerView) {
        this.context = context;
        this.reactions = reactions;
        this.baseUrl = baseUrl;
        this.recyclerView = recyclerView;
        // The cast needs a LinearLayoutManager to be set on recyclerView before this constructor
        // runs. ReactionHistoryView sets one just before it creates the adapter.
        final LinearLayoutManager myLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        // Requests the next page once the last item becomes visible
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.log("isLoading " + isLoading);
                totalItemCount = myLayoutManager.getItemCount();
                lastVisibleItem = myLayoutManager
                        .findLastVisibleItemPosition();
                Logger.log("total ItemCount " + totalItemCount);
                Logger.log("lastVisibleItem " + lastVisibleItem);

                // Example: with 20 rows, scrolling until row 19 shows gives lastVisibleItem 19 ==
                // 20 - 1, so one request fires. Further scroll events at the bottom are skipped
                // until resetLoading clears isLoading.
                if (!isLoading && lastVisibleItem == totalItemCount - 1) {
                    Logger.log("yes on load more");
                    if (loadMoreListener != null) {
                        Logger.log("yes on load more not null");
                        loadMoreListener.onLoadMore();
                    }
                    // This is set even when no listener is registered, so a listener added later
                    // still waits for a resetLoading call before its first request.
                    isLoading = true;
                } else Logger.log("no on load more");
            }
        });
    }

    /**
     * The owner must call this once a page request has finished, whether it succeeded or failed.
     * Without it, no further page is requested.
     */
    public void resetLoading() {
        isLoading = false;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return reactions.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        ReactionHistoryModel.ReactionHistoryDataDataModel current = reactions.get(position);
        ReactionHistoryHolder holder = (ReactionHistoryHolder) holder1;
        // Joins the name, a localized "reacted" string, the reaction and a second localized string
        // with no added spaces, so any spacing has to come from the string resources.
        holder.textDescription.setText(current.getName() + context.getString(R.string.reacted) + current.getReaction() + context.getString(R.string.on_your_emotion));
        Logger.log("Reaction Path " + context.getString(R.string.resource_url)+ current.getReactionPath());
        // A null reaction path is replaced with an empty string, so the URL is just the resource
        // base instead of ending in the text "null".
        String s = current.getReactionPath() == null ? "" : current.getReactionPath();
        // The targets are tied to the row's views, so a new bind cancels the row's earlier loads.
        Glide.with(context).load(context.getString(R.string.resource_url)+ s).into(new CustomViewTarget<ImageView, Drawable>(holder.reactionPicture) {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                holder.reactionPicture.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                holder.reactionPicture.setImageDrawable(placeholder);
            }
        });

        // The profile image URL is used exactly as the model returns it, without the resource_url
        // prefix that the reaction image gets.
        Glide.with(context)
                .load(current.getImage())
                .into(new CustomViewTarget<CircleImageView, Drawable>(holder.profilePicture) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        holder.profilePicture.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // When Glide clears this target, for example when the row is reused, the
                        // default empty_profile drawable is shown instead of a stale picture.
                        holder.profilePicture.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_profile));
                    }
                });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item_reaction_history layout, and viewType is ignored. Passing
        // false for attachToRoot lets RecyclerView attach the view itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v;
        v = inflater.inflate(R.layout.item_reaction_history, parent, false);
        return new ReactionHistoryHolder(v);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. ButterKnife.bind
     * in the constructor fills its three fields.
     */
    public class ReactionHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_reaction_profile_picture)
        CircleImageView profilePicture;
        @BindView(R.id.item_reaction_txt)
        TextView textDescription;
        @BindView(R.id.item_reaction_reaction_picture)
        ImageView reactionPicture;

        public ReactionHistoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
