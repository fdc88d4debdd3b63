/*
 * Feeds a RecyclerView with one item per sticker, loading each sticker's image with Glide from the
 * resource URL and labelling it with its emotion text as received.
 */
package com.td.upmood.ui.stickers.display_stickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.td.upmood.R;
import com.td.upmood.data.model.Sticker;

import logging.Logger;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.Glide;

class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {


    Context context;
    /**
     * Kept by reference, not copied; its size decides getItemCount.
     */
    List<Sticker> sticker;

    public StickerAdapter(Context context, List<Sticker> sticker) {
        this.context = context;
        this.sticker = sticker;
    }

    @Override
    public int getItemCount() {
        return sticker.size();
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_account_created);
        Sticker currentSticker = sticker.get(position);
        // Null file paths become empty, so the string concatenation never produces a URL ending in
        // the text null.
        String filepath = currentSticker.getFilepath() == null ? "" : currentSticker.getFilepath();
        Logger.log("sticker.getFilepath() " + filepath);
        Glide.with(context).load(context.getString(R.string.resource_url) + filepath).apply(options).into(holder.stickerImage);
        // Shows the emotion string directly, with no resource lookup.
        holder.stickerName.setText(currentSticker.getEmotion());

    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout and view ids as EmojiAdapter.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_display, parent, false);
        StickerViewHolder vh = new StickerViewHolder(v);
        return vh;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        TextView stickerName;
        ImageView stickerImage;

        /**
         * Finds the name and image views once per holder, so they can be reused across binds.
         */
        public StickerViewHolder(View itemView) {
            super(itemView);
            stickerName = itemView.findViewById(R.id.tv_sticker_name);
            stickerImage = itemView.findViewById(R.id.iv_sticker_image);
        }
    }
}
