/*
 * Shows a list of moods in which at most one, matched by name against selectedMood, is highlighted
 * with its selected image, while the others show their default image. A single click selects an
 * unselected mood, and a double click on the selected mood clears it. Both changes are reported
 * through listener.onMoodSelected, with an empty string meaning cleared. While an unselected row
 * is pressed, touch handling temporarily swaps in its selected image. selectedMood is changed both
 * from outside, through setSelectedMood, and by the click handlers.
 */
package com.td.upmood.ui.moodmix.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;
import com.td.upmood.data.model.Mood;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import listener.DoubleClickListener;

import logging.Logger;

import contract.MoodMixMvpView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.listener.LocalizedStrings;

public class MoodMixMoodAdapter extends RecyclerView.Adapter<MoodMixMoodAdapter.MyViewHolder> {
    Context context;
    List<Mood> moods;
    MoodMixMvpView listener;
    /**
     * Name of the highlighted mood, or null when none is highlighted. It is compared with
     * Mood.getName using equals.
     */
    private String selectedMood;

    public MoodMixMoodAdapter(Context context, List<Mood> moods, MoodMixMvpView listener, String selectedMood) {
        this.context = context;
        this.moods = moods;
        this.listener = listener;
        this.selectedMood = selectedMood;
    }

    /**
     * Redraws every row, because the old and the new highlighted rows can be anywhere in the list.
     */
    public void setSelectedMood(String mood) {
        this.selectedMood = mood;
        notifyDataSetChanged();
    }

    /**
     * Stores the given list reference, so later changes to that list show up after the next
     * notify.
     */
    public void setMoods(ArrayList<Mood> moods) {
        this.moods = moods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return moods.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Mood mood = moods.get(position);
        holder.tvMoodName.setText(LocalizedStrings.activityTitleRes(mood.getName()));
        // DiskCacheStrategy.ALL keeps the fetched images on disk, so the repeated swaps between
        // default and selected image on touch can load from cache. The placeholder shows while an
        // image loads.
        final RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.moodmix_audio_item_selector);

        // For example, with selectedMood "Calm" the "Calm" row is marked selected and loads its
        // selected image, and every other row loads its default image.
        if (selectedMood != null && selectedMood.equals(mood.getName())) {
            holder.flMain.setSelected(true);
            Glide.with(context).load(mood.getSelectedImage()).apply(options).into(holder.ivMoodImage);
        } else {
            holder.flMain.setSelected(false);
            Glide.with(context).load(mood.getDefaultImage()).apply(options).into(holder.ivMoodImage);
        }

        // Shows the selected image while an unselected mood is being pressed
        holder.flMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only unselected rows react to touch, so the highlighted row keeps its selected
                // image.
                if (selectedMood == null || !selectedMood.equals(mood.getName())) {
                    Logger.log("EVENT " + motionEvent.getAction());
                    // ACTION_DOWN shows the selected image. UP, MOVE and CANCEL restore the
                    // default image, so even a small drag after the press reverts it.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        Glide.with(context).load(mood.getSelectedImage()).apply(options).into(holder.ivMoodImage);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                            motionEvent.getAction() == MotionEvent.ACTION_MOVE ||
                            motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        Glide.with(context).load(mood.getDefaultImage()).apply(options).into(holder.ivMoodImage);
                    } else {
                        return false;
                    }
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs and the click listener below still fires.
                return false;
            }
        });

        holder.flMain.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                // A double click acts only on the row that is currently selected. It clears the
                // selection and reports "" to the listener.
                if (selectedMood != null) {
                    if (selectedMood.equals(mood.getName())) {
                        selectedMood = null;
                        listener.onMoodSelected("");
                        // Only this row needs redrawing, because no other row was highlighted.
                        notifyItemChanged(position);
                        Logger.log("DOUBLE CLICK");
                    }
                }
            }

            @Override
            public void onSingleClick(View view) {
                // A single click on the already selected row does nothing. Any other row becomes
                // the selection.
                if (selectedMood == null || !selectedMood.equals(mood.getName())) {
                    selectedMood = mood.getName();
                    listener.onMoodSelected(selectedMood);
                    // A full redraw is needed because the previously selected row, wherever it is,
                    // must lose its highlight.
                    notifyDataSetChanged();
                    Logger.log("SINGLE CLICK");
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mood, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_mood_image)
        ImageView ivMoodImage;
        @BindView(R.id.tv_mood_name)
        TextView tvMoodName;
        @BindView(R.id.fl_main)
        FrameLayout flMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. The three fields are null until this call
            // runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
