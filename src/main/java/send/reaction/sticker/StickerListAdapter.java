/*
 * Lists the stickers of one emoji set, each with a name and an image loaded by Glide from the
 * resource URL plus the sticker's filepath. A tap reports the position and sticker id to the
 * StickerListDisplayFragment and marks that row selected. While selection is enabled the selected
 * row is bold, coloured and fully opaque and the rest are dimmed; with selection off every row
 * looks plain.
 */
package send.reaction.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.td.upmood.R;
import com.td.upmood.data.model.send_reaction.sticker_list.StickerModel;
import com.td.upmood.ui.send_reaction.StickerListDisplayFragment;

import java.util.List;

import logging.Logger;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerViewHolder> {

    Context context;
    List<StickerModel> stickers;
    StickerListDisplayFragment fragment;
    /**
     * Index of the highlighted row; only read while selectionEnabled is true.
     */
    private int selectedPosition;
    private boolean selectionEnabled;

    public StickerListAdapter(Context context, StickerListDisplayFragment fragment, List<StickerModel> stickers, boolean enableSelection, int selected) {
        this.context = context;
        this.fragment = fragment;
        this.stickers = stickers;
        this.selectionEnabled = enableSelection;
        this.selectedPosition = selected;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView imageView;
        LinearLayout container;

        public StickerViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_sticker_name);
            imageView = (ImageView) itemView.findViewById(R.id.iv_sticker_image);
            container = (LinearLayout) itemView.findViewById(R.id.ll_sticker);
        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public void setStickers(List<StickerModel> stickers) {
        this.stickers = stickers;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {

        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_account_created)
                .placeholder(R.drawable.ic_account_created);

        final StickerModel t = stickers.get(position);

        // Each branch sets typeface, alpha and colour alike, since a recycled holder keeps the
        // style of the row it showed before.
        if(selectionEnabled){
            if(position==selectedPosition){
                holder.nameText.setTypeface(null, Typeface.BOLD);
                holder.container.setAlpha(1f);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.calendar_happy_dot));
            }else{
                holder.nameText.setTypeface(null, Typeface.NORMAL);
                holder.container.setAlpha(.5f);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            }
        }else{
            holder.nameText.setTypeface(null, Typeface.NORMAL);
            holder.container.setAlpha(1f);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
        }

        // A null filepath becomes an empty string so the URL is just the resource_url prefix
        // rather than ending in the text null.
        String filePath = t.getFilepath() == null ? "" : t.getFilepath();
        Logger.log("Sticker FilePath " + context.getString(R.string.resource_url) + filePath);
        holder.nameText.setText(t.getName());
        Glide.with(context)
                .load(context.getString(R.string.resource_url) +filePath )
                .apply(options)
                .into(holder.imageView);

        // position is fixed at bind time; this stays right because each click calls
        // notifyDataSetChanged, which rebinds every row.
        holder.container.setOnClickListener(v -> onStickerClicked(position, t, v));

    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_react, parent, false);
        StickerViewHolder holder = new StickerViewHolder(view);
        return holder;
    }

    /**
     * Example: with row 2 selected, tapping row 5 tells the fragment, moves the highlight to 5 and
     * turns selection on; notifyDataSetChanged then restyles both rows, row 2 dimmed to 0.5 alpha
     * in black, row 5 bold at full alpha.
     */
    private void onStickerClicked(int position, StickerModel model, View v){
        fragment.selectSticker(position, model.getId());
        selectedPosition = position;
        selectionEnabled = true;
        notifyDataSetChanged();
    }
}
