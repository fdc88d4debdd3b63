package stickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.td.upmood.R;
import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.ui.stickers.manage_stickers.ManageStickersView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the sticker sets the user owns. A tap opens the set, the button makes the set the basic
 * emoji set, and a long press asks to remove the set. The built-in sets (Cloud, Regular, Gummy Bear)
 * cannot be removed, and guests can do none of it.
 */
public class StickerSetAdapter extends RecyclerView.Adapter<StickerSetAdapter.StickerSetViewHolder> {

    Context context;
    ManageStickersView view;
    /**
     * A copy of the list last handed in, so the caller's lists are never changed here.
     */
    List<EmojiStickerData> stickerSets = new ArrayList<>();
    String basicEmoji;
    boolean isGuest;

    public StickerSetAdapter(Context context, ManageStickersView view, List<EmojiStickerData> stickerSets, String basicEmoji, boolean isGuest) {
        this.context = context;
        this.view = view;
        this.stickerSets.addAll(stickerSets);
        this.basicEmoji = basicEmoji;
        this.isGuest = isGuest;
    }

    @Override
    public StickerSetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_sticker, parent, false);
        return new StickerSetViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StickerSetViewHolder holder, int position) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_account_created);
        final EmojiStickerData stickerSet = stickerSets.get(position);
        final String setName = stickerSet.getSetName();
        // The category handed to the set screen: 1 is a free set, anything else a paid one.
        final String category = Integer.valueOf(1).equals(stickerSet.getIsFree()) ? "free" : "paid";

        holder.artist.setVisibility(View.GONE);
        holder.name.setText(setName);
        String filename = stickerSet.getFilename() != null ? stickerSet.getFilename() : "";
        Glide.with(context)
                .load(context.getString(R.string.resource_url) + filename)
                .apply(options)
                .into(holder.thumbnail);

        boolean selected = setName != null && setName.equals(basicEmoji);
        if (selected) {
            holder.themeButton.setBackgroundResource(R.drawable.background_downloaded_button);
            holder.themeButton.setText(context.getString(R.string.theme_selected));
            holder.themeButton.setOnClickListener(null);
        } else {
            holder.themeButton.setBackgroundResource(R.drawable.background_download_button);
            holder.themeButton.setText(context.getString(R.string.set_as_theme));
            holder.themeButton.setOnClickListener(v -> {
                if (!isGuest) {
                    view.applyBasicEmoji(setName);
                }
            });
        }

        holder.itemView.setOnClickListener(v -> {
            if (!isGuest) {
                view.openStickerSetDisplay(setName, category);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (isGuest || isBuiltIn(setName) || selected) {
                return false;
            }
            confirmRemove(setName, holder.getAdapterPosition());
            return true;
        });
    }

    private boolean isBuiltIn(String setName) {
        return "Cloud".equals(setName) || "Regular".equals(setName) || "Gummy Bear".equals(setName);
    }

    private void confirmRemove(String setName, int position) {
        new AlertDialog.Builder(context)
                .setTitle(setName)
                .setMessage(context.getString(R.string.do_you_really_want_to_remove) + setName + "?")
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    dialog.dismiss();
                    view.requestRemoveStickerSet(setName, position);
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public int getItemCount() {
        return stickerSets.size();
    }

    /**
     * Shows the given sets in place of the ones shown now.
     */
    public void updateItems(List<EmojiStickerData> items) {
        stickerSets = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the grid, e.g. while the sets are loaded again.
     */
    public void reset() {
        stickerSets.clear();
        notifyDataSetChanged();
    }

    /**
     * Marks the named set as the current basic emoji set.
     */
    public void setBasicEmoji(String basicEmoji) {
        this.basicEmoji = basicEmoji;
        notifyDataSetChanged();
    }

    public class StickerSetViewHolder extends RecyclerView.ViewHolder {
        TextView name, artist;
        ImageView thumbnail;
        LinearLayout mainLayout;
        Button themeButton;

        public StickerSetViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_set_name);
            artist = (TextView) itemView.findViewById(R.id.tv_artist);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_sticker_set);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.rl_main_sticker);
            themeButton = (Button) itemView.findViewById(R.id.btn_download);
        }
    }
}
