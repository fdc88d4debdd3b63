/*
 * Shows a list of songs as rows with cover art, name and singer, highlights the row equal to the
 * selected song and sends row clicks to the MoodMixPlaylistMvpView callback. It also drives
 * paging: a scroll listener on the enclosing NestedScrollView calls the LoadMoreListener once that
 * view is scrolled to the bottom and the last visible row is near the end. It then sets isLoading,
 * which blocks further requests until the owner calls stopLoading. setSelectedSong moves the
 * highlight by refreshing the old row and the new row.
 */
package com.td.upmood.ui.moodmix.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;

import logging.Logger;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.Glide;

import app.listener.LoadMoreListener;

import music.Song;

public class MoodMixPlaylistAdapter extends RecyclerView.Adapter<MoodMixPlaylistAdapter.MyViewHolder> {

    Context context;
    List<Song> songs;
    MoodMixPlaylistMvpView callback;
    private int totalItemCount;
    private int lastVisiblePosition;
    private Song selectedSong;
    /**
     * Row last shown highlighted, kept so setSelectedSong can refresh it and clear its highlight
     * when the selection moves.
     */
    private Song lastSelectedSong;
    /**
     * Rows left before the end that already count as the end: with 20 items and last visible
     * position 15, 20 <= 15 + 5 requests the next page.
     */
    private int loadThreshold = 5;
    /**
     * True from a load request until stopLoading is called; without that call no later page is
     * ever requested.
     */
    private boolean isLoading;
    private LoadMoreListener loadMoreListener;

    public MoodMixPlaylistAdapter(Context context, List<Song> songs, MoodMixPlaylistMvpView callback, RecyclerView rv, NestedScrollView nsvMain, Song selectedSong) {
        this.context = context;
        this.songs = songs;
        this.callback = callback;
        this.selectedSong = selectedSong;
        this.lastSelectedSong = selectedSong;
        // rv must already have a LinearLayoutManager: any other manager fails this cast, and
        // having none leads to a NullPointerException at the first bottom scroll.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        nsvMain.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Acts only at the exact bottom, where the offset equals the content height minus
                // the viewport height, e.g. content 3000 and viewport 1200 give scrollY 1800.
                if (scrollY == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())) {
                    totalItemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    Logger.log("isLoading " + isLoading);
                    if (!isLoading) {
                        if (totalItemCount <= lastVisiblePosition + loadThreshold) {
                            // End has been reached
                            if (loadMoreListener != null) {
                                Logger.log("LOAD MORE");
                                loadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered, so loads stay blocked until
                            // stopLoading is called.
                            isLoading = true;
                        }
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public MoodMixPlaylistAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_song, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoodMixPlaylistAdapter.MyViewHolder holder, int position) {

        Song song = songs.get(position);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_album_empty)
                .error(R.drawable.ic_album_empty);

        Glide.with(context)
                .load(song.getImageUrl())
                .apply(options)
                .into(holder.ivSongImage);

        holder.tvSongName.setText(song.getName());
        holder.tvSongSinger.setText(song.getSinger());

        // Rows match by equals; binding the matching row also records it as lastSelectedSong.
        if (selectedSong != null && selectedSong.equals(song)) {
            holder.clAudio.setSelected(true);
            lastSelectedSong = selectedSong;
        } else {
            holder.clAudio.setSelected(false);
        }

        holder.clAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares references, so only the exact object held as selectedSong is ignored;
                // an equal but distinct Song still reaches showCurrentSong.
                if (selectedSong != song) {
                    callback.showCurrentSong(song);
                }
            }
        });
    }

    public void setSelectedSong(Song selectedSong) {
        // The old row is refreshed first so its rebind clears the highlight, then the new row is
        // refreshed to show it.
        notifyItemChanged(songs.indexOf(lastSelectedSong));
        this.lastSelectedSong = selectedSong;
        this.selectedSong = selectedSong;
        notifyItemChanged(songs.indexOf(selectedSong));
    }


    public void stopLoading() {
        this.isLoading = false;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Replaces the list reference and rebinds every row; later in-place changes to this list need
     * their own notify call.
     */
    public void setSongs(List<Song> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_audio_image)
        ImageView ivSongImage;

        @BindView(R.id.tv_audio_name)
        TextView tvSongName;

        @BindView(R.id.tv_audio_artist)
        TextView tvSongSinger;

        @BindView(R.id.cl_audio)
        ConstraintLayout clAudio;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
