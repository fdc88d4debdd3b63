/*
 * Binds the display fragment's recycler view by id when created and clears that field on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.td.upmood.ui.stickers.sticker_emoji_display;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.td.upmood.R;

public class StickerEmojiDisplayView_ViewBinding implements Unbinder {
  private StickerEmojiDisplayView target;

  public StickerEmojiDisplayView_ViewBinding(StickerEmojiDisplayView target, View source) {
    this.target = target;

    // Throws if rv_manage_stickers is absent from source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_manage_stickers, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StickerEmojiDisplayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
