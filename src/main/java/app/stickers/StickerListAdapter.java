/*
 * Binds a list of sticker sets to RecyclerView rows. Each row shows the set name, a preview image
 * loaded with Glide, and a download button styled by ownership. Row taps and download taps are
 * forwarded to a StickerShopPage unless the guest flag read from Hawk at construction is true, in
 * which case they are only logged. The list is held by reference, and setStickers, setSetName and
 * clearStickers each trigger a full redraw through notifyDataSetChanged.
 */
package app.stickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.td.upmood.R;
import com.td.upmood.data.model.EmojiStickerData;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import logging.Logger;

import com.orhanobut.hawk.Hawk;

public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerViewHolder> {

    /** The shop page (latest or all sticker sets) that taps are reported to. */
    public interface StickerShopPage {
        void openStickerSet(String setName, String category);

        void downloadStickerSet(EmojiStickerData stickerData, String setName);
    }

    List<EmojiStickerData> stickers;
    StickerShopPage stickersView;
    Context context;
    String setName;
    Boolean isGuest;

    public StickerListAdapter(Context context,
                              StickerShopPage stickersView,
                              List<EmojiStickerData> stickers,
                              String setName) {
        this.context = context;
        this.stickersView = stickersView;
        this.stickers = stickers;
        this.setName = setName;

        // The flag is read only once here, so a later change to the stored guest flag does not
        // reach an adapter that already exists.
        isGuest = Hawk.get("is_guest");
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_shop, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_account_created);

        EmojiStickerData data = stickers.get(position);
        String filename = data.getFilename();
        String setname = data.getSetName();
        int isOwned = data.getIsOwned();
        int isFree = data.getIsFree();

        // Marks the holder as not recyclable, so RecyclerView will not reuse it for another
        // position while the flag stays set.
        holder.setIsRecyclable(false);

        setname.equals(this.setName);

        // An isOwned of 1 means downloaded: the button gets the downloaded look and no click
        // listener. Any other value shows the download look and wires the tap to onDownloadClick.
        if (isOwned == 1) {
            holder.downloadButton.setBackground(context.getResources().getDrawable(R.drawable.background_downloaded_button));
            holder.downloadButton.setText(context.getString(R.string.downloaded));
        } else {
            holder.downloadButton.setBackground(context.getResources().getDrawable(R.drawable.background_download_button));
            holder.downloadButton.setText(context.getString(R.string.download));
            holder.downloadButton.setOnClickListener(
                    view -> onDownloadClick(data, setname, view)
            );
        }

        holder.setIsRecyclable(false);

        // The image URL is the resource_url string followed directly by the filename, with no
        // separator added, and the placeholder shows until the image loads.
        Glide.with(context)
                .load(context.getString(R.string.resource_url) + filename)
                .apply(options)
                .into(holder.stickerImage);

        holder.setNameText.setText(setname);
        holder.itemLayout.setOnClickListener(
                view -> onItemClick(isFree, setname, view)
        );
    }

    private void onItemClick(int isFree, String setName, View view) {
        if (isGuest) {
            Logger.log("bogart ng kalaban");
        } else {
            // Only an isFree of 1 gives the free category; 0 or any other value is sent as paid.
            String category = "paid";
            if (isFree == 1) {
                category = "free";
            }

            stickersView.openStickerSet(setName, category);
        }
    }

    private void onDownloadClick(EmojiStickerData data, String setname, View view) {
        if (isGuest) {
            Logger.log("bogart ng kalaban download");
        } else {
            stickersView.downloadStickerSet(data, setname);
        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        TextView setNameText;
        ImageView stickerImage;
        LinearLayout itemLayout;
        AppCompatButton downloadButton;

        public StickerViewHolder(View itemView) {
            super(itemView);

            setNameText = (TextView) itemView.findViewById(R.id.tv_set_name);
            stickerImage = (ImageView) itemView.findViewById(R.id.iv_sticker_set);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.rl_main_sticker);
            downloadButton = (AppCompatButton) itemView.findViewById(R.id.btn_download);
        }
    }

    /**
     * Keeps the given list without copying it, so later changes to that list appear after the next
     * redraw.
     */
    public void setStickers(List<EmojiStickerData> stickers) {
        this.stickers = stickers;
        notifyDataSetChanged();
    }

    public void setSetName(String name) {
        this.setName = name;
        notifyDataSetChanged();
    }

    /**
     * Clears the list object itself, so a list the caller passed to the constructor or to
     * setStickers is emptied too.
     */
    public void clearStickers() {
        stickers.clear();
        notifyDataSetChanged();
    }
}
