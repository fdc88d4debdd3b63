/*
 * Binds and releases the three views of a mood row. The constructor looks up each view by id in
 * the row and assigns it to a holder field, failing if a view is missing or has the wrong type.
 * unbind clears those fields and may run only once.
 */
package com.td.upmood.ui.moodmix.main.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class MoodMixMoodAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoodMixMoodAdapter.MyViewHolder target;

  public MoodMixMoodAdapter$MyViewHolder_ViewBinding(MoodMixMoodAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivMoodImage = Utils.findRequiredViewAsType(source, R.id.iv_mood_image, "field 'ivMoodImage'", ImageView.class);
    target.tvMoodName = Utils.findRequiredViewAsType(source, R.id.tv_mood_name, "field 'tvMoodName'", TextView.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MoodMixMoodAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMoodImage = null;
    target.tvMoodName = null;
    target.flMain = null;
  }
}
