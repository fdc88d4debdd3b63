/*
 * Feeds a RecyclerView with one item per emoji, each showing the emoji image loaded by Glide from
 * the resource URL and a mood label looked up from its emotion.
 */
package com.td.upmood.ui.stickers.display_stickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.LocalizedStrings;

import com.td.upmood.R;
import com.td.upmood.data.model.Emoji;

import logging.Logger;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.Glide;

class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    Context context;
    /**
     * The list passed in, kept by reference rather than copied, so its size decides getItemCount.
     */
    List<Emoji> emojis;

    public EmojiAdapter(Context context, List<Emoji> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_account_created);
        Emoji currentEmoji = emojis.get(position);
        // A null file path becomes empty, so the URL is only the resource_url prefix rather than
        // ending in the text null.
        String filepath = currentEmoji.getFilepath() == null ? "" : currentEmoji.getFilepath();
        Logger.log("emoji.getFilepath() " + filepath);
        Glide.with(context).load(context.getString(R.string.resource_url) + filepath).apply(options).into(holder.emojiImage);
        // The emotion is mapped to a string resource id, so the label comes from the app's string
        // resources, unlike StickerAdapter, which shows the raw emotion.
        holder.emojiName.setText(context.getString(LocalizedStrings.moodLabelRes(currentEmoji.getEmotion())));

    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item views itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_display, parent, false);
        EmojiViewHolder vh = new EmojiViewHolder(v);
        return vh;
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {

        TextView emojiName;
        ImageView emojiImage;

        /**
         * Finds both child views once per holder, so binding does not search the layout again.
         */
        public EmojiViewHolder(View itemView) {
            super(itemView);
            emojiName = itemView.findViewById(R.id.tv_sticker_name);
            emojiImage = itemView.findViewById(R.id.iv_sticker_image);
        }
    }
}
