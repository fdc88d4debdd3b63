/*
 * RecyclerView adapter for the setup carousel. Each row is a map from SetupView with an "image"
 * URL, which Glide loads, and a "desc" set name, shown as a label looked up through
 * LocalizedStrings. The item list is held by reference, so the item count reflects the list the
 * activity owns.
 */
package com.td.upmood.ui.setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.Glide;

import app.listener.LocalizedStrings;

public class SetupViewAdapter extends RecyclerView.Adapter<SetupViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<HashMap<String, String>> items;


    private RequestOptions glideOptions;

    SetupViewAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
        // Every image is fitted inside a square the size of the _100sdp dimension, keeping its
        // aspect ratio.
        glideOptions = new RequestOptions().centerInside().override(context.getResources().getDimensionPixelSize(R.dimen._100sdp), context.getResources().getDimensionPixelSize(R.dimen._100sdp));


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        Glide.with(context).load(items.get(position).get("image")).apply(glideOptions).into(holder.ivBaseEmoji);

        // moodLabelRes turns the set name into a string resource id, which getString then
        // resolves.
        holder.tvEmojiName.setText(context.getString(LocalizedStrings.moodLabelRes(items.get(position).get("desc"))));

    }

    @NonNull
    @Override
    public SetupViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_base_emoji, null);
        return new SetupViewAdapter.ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_base_emoji)
        ImageView ivBaseEmoji;
        @BindView(R.id.tv_emoji_name)
        TextView tvEmojiName;

        /**
         * ButterKnife fills ivBaseEmoji and tvEmojiName from the item view, so both are set before
         * onBindViewHolder uses them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }


    }
}
