/*
 * Binds a SetupViewAdapter ViewHolder's image and name fields to views found in its item layout,
 * and unbind clears both fields. Looking up a required view fails with an exception when the id is
 * absent or the view has the wrong type, and a second unbind throws IllegalStateException.
 */
package com.td.upmood.ui.setup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class SetupViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetupViewAdapter.ViewHolder target;

  public SetupViewAdapter$ViewHolder_ViewBinding(SetupViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivBaseEmoji = Utils.findRequiredViewAsType(source, R.id.iv_base_emoji, "field 'ivBaseEmoji'", ImageView.class);
    target.tvEmojiName = Utils.findRequiredViewAsType(source, R.id.tv_emoji_name, "field 'tvEmojiName'", TextView.class);
  }

  @Override
  public void unbind() {
    SetupViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBaseEmoji = null;
    target.tvEmojiName = null;
  }
}
