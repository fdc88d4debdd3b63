package lb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.R;
import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.ui.stickers.sticker_shop.all_stickers.AllStickersView;

import java.util.List;

/**
 * The "all stickers" tab of the sticker shop: every sticker set with a download button. A tap opens
 * the set, the button downloads a set not owned yet; guests can do neither.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    Context context;
    AllStickersView stickersView;
    List<EmojiStickerData> stickerSets;
    String basicEmoji;
    boolean isGuest;

    public StickerAdapter(Context context, AllStickersView stickersView, List<EmojiStickerData> stickerSets, String basicEmoji) {
        this.context = context;
        this.stickersView = stickersView;
        this.stickerSets = stickerSets;
        this.basicEmoji = basicEmoji;
        // A missing flag counts as a signed-in user.
        isGuest = Boolean.TRUE.equals(Hawk.get("is_guest"));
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

        final EmojiStickerData data = stickerSets.get(position);
        final String setName = data.getSetName();
        boolean owned = Integer.valueOf(1).equals(data.getIsOwned());
        // A free set opens as category "free", any other as "paid".
        final String category = Integer.valueOf(1).equals(data.getIsFree()) ? "free" : "paid";

        if (owned) {
            holder.downloadButton.setBackgroundResource(R.drawable.background_downloaded_button);
            holder.downloadButton.setText(context.getString(R.string.downloaded));
            holder.downloadButton.setOnClickListener(null);
        } else {
            holder.downloadButton.setBackgroundResource(R.drawable.background_download_button);
            holder.downloadButton.setText(context.getString(R.string.download));
            holder.downloadButton.setOnClickListener(view -> {
                if (!isGuest) {
                    stickersView.downloadStickerSet(data, setName);
                }
            });
        }

        Glide.with(context)
                .load(context.getString(R.string.resource_url) + data.getFilename())
                .apply(options)
                .into(holder.stickerImage);

        holder.setNameText.setText(setName);
        holder.itemLayout.setOnClickListener(view -> {
            if (!isGuest) {
                stickersView.openStickerSet(setName, category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerSets.size();
    }

    /**
     * Shows the given list; it is kept by reference, like the list handed to the constructor.
     */
    public void setStickerSets(List<EmojiStickerData> stickerSets) {
        this.stickerSets = stickerSets;
        notifyDataSetChanged();
    }

    public void setBasicEmoji(String basicEmoji) {
        this.basicEmoji = basicEmoji;
        notifyDataSetChanged();
    }

    /**
     * Empties the list shown, in place.
     */
    public void clear() {
        stickerSets.clear();
        notifyDataSetChanged();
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
}
