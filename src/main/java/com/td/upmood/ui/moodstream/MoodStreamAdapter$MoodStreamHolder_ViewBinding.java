/*
 * Fills the view fields of a mood stream row holder from its inflated row layout, and clears them
 * again on unbind. The constructor runs once per holder, and unbind may be called only once after
 * it.
 */
package com.td.upmood.ui.moodstream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class MoodStreamAdapter$MoodStreamHolder_ViewBinding implements Unbinder {
  private MoodStreamAdapter.MoodStreamHolder target;

  /**
   * Each lookup throws an exception naming the field if source lacks that id or the view has
   * another type, so the row layout must contain all eight ids.
   */
  public MoodStreamAdapter$MoodStreamHolder_ViewBinding(
      MoodStreamAdapter.MoodStreamHolder target, View source) {
    this.target = target;

    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.item_mood_stream_time, "field 'timeTxt'", TextView.class);
    target.bpmTxt = Utils.findRequiredViewAsType(source, R.id.item_mood_stream_bpm, "field 'bpmTxt'", TextView.class);
    target.emotionTxt = Utils.findRequiredViewAsType(source, R.id.item_mood_stream_emotion, "field 'emotionTxt'", TextView.class);
    target.stressTxt = Utils.findRequiredViewAsType(source, R.id.item_mood_stream_stress, "field 'stressTxt'", TextView.class);
    target.reactionTxt = Utils.findRequiredViewAsType(source, R.id.item_mood_stream_reaction, "field 'reactionTxt'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.item_mood_stream_status, "field 'statusTxt'", TextView.class);
    target.seeReaction = Utils.findRequiredViewAsType(source, R.id.item_see_reaction, "field 'seeReaction'", TextView.class);
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.item_mood_triangle, "field 'ivTriangle'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is nulled before the fields are cleared, so a second call reaches the null check
    // and throws instead of clearing again.
    MoodStreamAdapter.MoodStreamHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTxt = null;
    target.bpmTxt = null;
    target.emotionTxt = null;
    target.stressTxt = null;
    target.reactionTxt = null;
    target.statusTxt = null;
    target.seeReaction = null;
    target.ivTriangle = null;
  }
}
