/*
 * Binds the sticker set screen's views and clicks to a DisplayStickerSetView. The constructor
 * looks up each id under the given root view, stores the result in the activity's matching field,
 * and hooks four views to its handler methods. The clickable views are also kept here, so unbind
 * can detach their listeners and clear every reference; after that, a second unbind throws.
 */
package com.td.upmood.ui.stickers.display_stickers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DisplayStickerSetView_ViewBinding implements Unbinder {
    private DisplayStickerSetView target;
    private View downloadButtonView;
    private View showEmojisButtonView;
    private View showStickersButtonView;
    private View backButtonView;

    public DisplayStickerSetView_ViewBinding(DisplayStickerSetView target, View view) {
        this.target = target;

        // Each required lookup fails with an exception naming the field when the id is missing or
        // the view has another type, so the layout and the activity's fields must stay in step.
        target.tvPageTitle = Utils.findRequiredViewAsType(view, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.emojiRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_emoji_list, "field 'emojiRecyclerView'", RecyclerView.class);
        target.stickerRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_sticker_list, "field 'stickerRecyclerView'", RecyclerView.class);
        target.featuredSticker = Utils.findRequiredViewAsType(view, R.id.iv_featured_sticker, "field 'featuredSticker'", ImageView.class);
        target.setName = Utils.findRequiredViewAsType(view, R.id.tv_set_name, "field 'setName'", TextView.class);
        target.tvSetArtist = Utils.findRequiredViewAsType(view, R.id.tv_set_artist, "field 'tvSetArtist'", TextView.class);
        target.setDescription = Utils.findRequiredViewAsType(view, R.id.tv_set_description, "field 'setDescription'", TextView.class);
        target.popUpMenu = Utils.findRequiredViewAsType(view, R.id.iv_popup_menu, "field 'popUpMenu'", ImageView.class);

        // The download button is both a field and a click target, so it is found once, cast for
        // the field and kept for unbinding.
        View view2 = Utils.findRequiredView(view, R.id.btn_download, "field 'downloadButton' and method 'downloadStickerSet'");
        target.downloadButton = Utils.castView(view2, R.id.btn_download, "field 'downloadButton'", Button.class);
        downloadButtonView = view2;
        // The debouncing listener skips a second tap that lands before the first has been handled,
        // so a quick double tap does not start two requests.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.downloadStickerSet();
            }
        });

        // The show-all and back views are click targets only; view2 is reused for each, and every
        // button's reference is saved in its own field.
        view2 = Utils.findRequiredView(view, R.id.btn_show_all_emojis, "method 'viewAllEmojis'");
        showEmojisButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewAllEmojis();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.btn_show_all_stickers, "method 'viewAllStickers'");
        showStickersButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewAllStickers();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.ll_back, "method 'back'");
        backButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        DisplayStickerSetView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the null check above and throw.
        this.target = null;

        target.tvPageTitle = null;
        target.emojiRecyclerView = null;
        target.stickerRecyclerView = null;
        target.featuredSticker = null;
        target.setName = null;
        target.tvSetArtist = null;
        target.setDescription = null;
        target.popUpMenu = null;
        target.downloadButton = null;

        // Removing the listeners stops them from calling into the activity after unbind.
        downloadButtonView.setOnClickListener(null);
        downloadButtonView = null;
        showEmojisButtonView.setOnClickListener(null);
        showEmojisButtonView = null;
        showStickersButtonView.setOnClickListener(null);
        showStickersButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
