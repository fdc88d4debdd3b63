/*
 * RecyclerView adapter that shows sticker or emoji resources as rows, each with a thumbnail and a
 * name. onCreateViewHolder inflates item_manage_sticker, and the holder caches the row's child
 * views. onBindViewHolder hides the artist label and uses Glide to load the thumbnail from the
 * resource_url string plus the item's filepath. The type string given to the constructor decides
 * the name: "emoji" gets a localized mood label, and any other type shows the raw emotion.
 */
package app.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.LocalizedStrings;
import com.td.upmood.R;
import com.td.upmood.data.model.ResourceType;
import com.td.upmood.ui.stickers.sticker_emoji_display.StickerEmojiDisplayView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import java.util.List;

public class StickerEmojiAdapter extends RecyclerView.Adapter<StickerEmojiAdapter.StickerSetViewHolder> {
    Context context;
    StickerEmojiDisplayView view;
    private final String type;
    List<? extends ResourceType> resources;

    public StickerEmojiAdapter(Context context, StickerEmojiDisplayView view, List<? extends ResourceType> resources, String type) {
        this.context = context;
        this.view = view;
        this.resources = resources;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor directly, so that list must be non-null, and
        // changes to it need a notify call before they show.
        return resources.size();
    }

    @Override
    public void onBindViewHolder(StickerEmojiAdapter.StickerSetViewHolder holder, final int position) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_account_created);
        final ResourceType resource = resources.get(position);
        holder.artist.setVisibility(View.GONE);
        // A null filepath leaves the URL as the bare resource_url string.
        String filepath = resource.getFilepath() != null  ? resource.getFilepath() : "";
        String url = context.getString(R.string.resource_url)+filepath;
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(holder.thumbnail);

        // The match is case-sensitive and type must be non-null, so a type of "Emoji" shows the
        // raw emotion.
        boolean isEmoji = type.equals("emoji");
        holder.name.setText(isEmoji ? context.getString(LocalizedStrings.moodLabelRes(resource.getEmotion())) : resource.getEmotion());

    }


    @Override
    public StickerEmojiAdapter.StickerSetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_sticker, parent, false);
        return new StickerEmojiAdapter.StickerSetViewHolder(view1);
    }


    public class StickerSetViewHolder extends RecyclerView.ViewHolder {
        TextView name, artist;
        ImageView thumbnail;
        LinearLayout mainLayout;
        Button downloadButton;

        public StickerSetViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.tv_set_name);
            artist = (TextView) itemView.findViewById(R.id.tv_artist);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_sticker_set);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.rl_main_sticker);
            downloadButton = (Button)itemView.findViewById(R.id.btn_download);
        }
    }
}
