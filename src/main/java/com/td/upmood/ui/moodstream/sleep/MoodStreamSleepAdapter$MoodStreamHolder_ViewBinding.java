/*
 * Fills the sleep-record row holder's view fields by looking up each id in the row's root view and
 * casting it to the field's type, and clears them again on unbind. The holder reaches this class
 * through ButterKnife.bind in its own constructor, so every field is set before the adapter first
 * binds data. No click listeners are attached, so unbinding only nulls fields.
 */
package com.td.upmood.ui.moodstream.sleep;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.td.upmood.R;

public class MoodStreamSleepAdapter$MoodStreamHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were already cleared.
     */
    private MoodStreamSleepAdapter.MoodStreamHolder holder;

    public MoodStreamSleepAdapter$MoodStreamHolder_ViewBinding(MoodStreamSleepAdapter.MoodStreamHolder holder, View source) {
        this.holder = holder;

        // Each lookup throws IllegalStateException, naming the field, if the row layout lacks the
        // id or holds a view of another class. Every listed id must therefore stay in the row
        // layout with a matching type.
        holder.tvSleepQuality = Utils.findRequiredViewAsType(source, R.id.tv_sleep_quality, "field 'tvSleepQuality'", TextView.class);
        holder.tvActualSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_actual_sleep_time, "field 'tvActualSleepTime'", TextView.class);
        holder.tvSleepDuration = Utils.findRequiredViewAsType(source, R.id.tv_sleep_duration, "field 'tvSleepDuration'", TextView.class);
        holder.tvBedTime = Utils.findRequiredViewAsType(source, R.id.tv_bed_time, "field 'tvBedTime'", TextView.class);
        holder.cvMain = Utils.findRequiredViewAsType(source, R.id.cv_main, "field 'cvMain'", CardView.class);
        holder.tvTimeToFallAsleep = Utils.findRequiredViewAsType(source, R.id.tv_time_to_fall_asleep, "field 'tvTimeToFallAsleep'", TextView.class);
        holder.tvTimeToFallAsleepLabel = Utils.findRequiredViewAsType(source, R.id.tv_time_to_fall_asleep_label, "field 'tvTimeToFallAsleepLabel'", TextView.class);
        holder.tvSleepCycles = Utils.findRequiredViewAsType(source, R.id.tv_sleep_cycles, "field 'tvSleepCycles'", TextView.class);
        // Both cycle containers are required even though the adapter shows only one per row,
        // because it toggles their visibility rather than adding or removing them.
        holder.llHasCycle = Utils.findRequiredViewAsType(source, R.id.ll_has_cycle, "field 'llHasCycle'", LinearLayout.class);
        holder.llNoCycle = Utils.findRequiredViewAsType(source, R.id.ll_no_cycle, "field 'llNoCycle'", LinearLayout.class);
        holder.tvEmotionBeforeSleep = Utils.findRequiredViewAsType(source, R.id.tv_emotion_before_sleep, "field 'tvEmotionBeforeSleep'", TextView.class);
        holder.tvWokeUpAt = Utils.findRequiredViewAsType(source, R.id.tv_woke_up_at, "field 'tvWokeUpAt'", TextView.class);
        holder.tvSleepDurationLabel = Utils.findRequiredViewAsType(source, R.id.tv_sleep_duration_label, "field 'tvSleepDurationLabel'", TextView.class);
        holder.tvSleepDateRange = Utils.findRequiredViewAsType(source, R.id.tv_sleep_date_range, "field 'tvSleepDateRange'", TextView.class);
        holder.llEmotionBeforeSleep = Utils.findRequiredViewAsType(source, R.id.ll_emotion_before_sleep, "field 'llEmotionBeforeSleep'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MoodStreamSleepAdapter.MoodStreamHolder holder = this.holder;
        // A second unbind finds the holder already nulled and throws instead of silently passing.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // After this, any use of these fields through the holder fails with a
        // NullPointerException, so the holder must not be bound again once unbound.
        holder.tvSleepQuality = null;
        holder.tvActualSleepTime = null;
        holder.tvSleepDuration = null;
        holder.tvBedTime = null;
        holder.cvMain = null;
        holder.tvTimeToFallAsleep = null;
        holder.tvTimeToFallAsleepLabel = null;
        holder.tvSleepCycles = null;
        holder.llHasCycle = null;
        holder.llNoCycle = null;
        holder.tvEmotionBeforeSleep = null;
        holder.tvWokeUpAt = null;
        holder.tvSleepDurationLabel = null;
        holder.tvSleepDateRange = null;
        holder.llEmotionBeforeSleep = null;
    }
}
