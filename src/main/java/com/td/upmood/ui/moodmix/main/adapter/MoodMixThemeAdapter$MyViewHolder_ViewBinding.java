/*
 * Binds and releases the three views of a theme row. The constructor looks up each view by id and
 * assigns it to a holder field, failing if a view is missing or has the wrong type. unbind nulls
 * those fields and may run only once.
 */
package com.td.upmood.ui.moodmix.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class MoodMixThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoodMixThemeAdapter.MyViewHolder target;

  public MoodMixThemeAdapter$MyViewHolder_ViewBinding(MoodMixThemeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    target.tvThemeName = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tvThemeName'", TextView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MoodMixThemeAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTheme = null;
    target.tvThemeName = null;
    target.clMain = null;
  }
}
