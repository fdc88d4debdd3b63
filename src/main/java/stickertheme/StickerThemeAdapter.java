package stickertheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.td.upmood.R;
import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.ui.stickers.select_sticker_theme.SelectStickerThemeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the owned sticker sets in the theme picker. Tapping a set makes it the chosen theme on
 * the screen, which the select button then sends; guests cannot choose.
 */
public class StickerThemeAdapter extends RecyclerView.Adapter<StickerThemeAdapter.ThemeViewHolder> {

    Context context;
    SelectStickerThemeView view;
    List<EmojiStickerData> stickers = new ArrayList<>();
    String selectedTheme;
    boolean isGuest;

    public StickerThemeAdapter(Context context, SelectStickerThemeView view, List<EmojiStickerData> stickers, String selectedTheme, boolean isGuest) {
        this.context = context;
        this.view = view;
        this.stickers.addAll(stickers);
        this.selectedTheme = selectedTheme;
        this.isGuest = isGuest;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_sticker, parent, false);
        return new ThemeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_account_created);
        final EmojiStickerData sticker = stickers.get(position);
        final String setName = sticker.getSetName();

        holder.artist.setVisibility(View.GONE);
        holder.name.setText(setName);
        String filename = sticker.getFilename() != null ? sticker.getFilename() : "";
        Glide.with(context)
                .load(context.getString(R.string.resource_url) + filename)
                .apply(options)
                .into(holder.thumbnail);

        boolean selected = setName != null && setName.equals(selectedTheme);
        holder.selectButton.setBackgroundResource(selected ? R.drawable.background_downloaded_button : R.drawable.background_download_button);
        holder.selectButton.setText(context.getString(selected ? R.string.theme_selected : R.string.set_as_theme));

        View.OnClickListener choose = v -> {
            if (!isGuest) {
                view.setSelectedTheme(setName);
                setSelectedTheme(setName);
            }
        };
        holder.itemView.setOnClickListener(choose);
        holder.selectButton.setOnClickListener(choose);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    /**
     * Marks the named set as the chosen theme.
     */
    public void setSelectedTheme(String selectedTheme) {
        this.selectedTheme = selectedTheme;
        notifyDataSetChanged();
    }

    /**
     * Shows the given sets in place of the ones shown now.
     */
    public void updateStickers(List<EmojiStickerData> stickers) {
        this.stickers = new ArrayList<>(stickers);
        notifyDataSetChanged();
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        TextView name, artist;
        ImageView thumbnail;
        LinearLayout mainLayout;
        Button selectButton;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_set_name);
            artist = (TextView) itemView.findViewById(R.id.tv_artist);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_sticker_set);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.rl_main_sticker);
            selectButton = (Button) itemView.findViewById(R.id.btn_download);
        }
    }
}
