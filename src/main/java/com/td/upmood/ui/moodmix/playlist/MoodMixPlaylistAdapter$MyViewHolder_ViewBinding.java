/*
 * Resolves the four views of one playlist row by id inside the source view and stores them in the
 * holder's fields so the holder can use them after construction; unbind nulls the same fields
 * again.
 */
package com.td.upmood.ui.moodmix.playlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class MoodMixPlaylistAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoodMixPlaylistAdapter.MyViewHolder target;

  public MoodMixPlaylistAdapter$MyViewHolder_ViewBinding(MoodMixPlaylistAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view found has another type, and
    // names the field in the message.
    target.clAudio = Utils.findRequiredViewAsType(source, R.id.cl_audio, "field 'clAudio'", ConstraintLayout.class);
    target.ivSongImage = Utils.findRequiredViewAsType(source, R.id.iv_audio_image, "field 'ivSongImage'", ImageView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvSongName'", TextView.class);
    target.tvSongSinger = Utils.findRequiredViewAsType(source, R.id.tv_audio_artist, "field 'tvSongSinger'", TextView.class);
  }

  @Override
  public void unbind() {
    MoodMixPlaylistAdapter.MyViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clAudio = null;
    target.ivSongImage = null;
    target.tvSongName = null;
    target.tvSongSinger = null;
  }
}
