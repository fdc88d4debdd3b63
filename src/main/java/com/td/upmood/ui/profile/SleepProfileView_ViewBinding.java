/*
 * Binds SleepProfileView to its layout in the ButterKnife style. The constructor finds each view
 * by id in source, throwing if one is missing or of the wrong type, assigns it to the fragment's
 * field, and routes clicks on the alarm row and the stop button to onViewClicked. unbind nulls
 * those fields and detaches both click listeners, and it may run only once.
 */
package com.td.upmood.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.narayanacharya.waveview.WaveView;
import com.td.upmood.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SleepProfileView_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private SleepProfileView target;

    /**
     * The two clickable views are kept only so that unbind can detach their listeners.
     */
    private View view;
    private View view2;

    public SleepProfileView_ViewBinding(final SleepProfileView target, View source) {
        this.target = target;

        target.tvSleepMode = Utils.findRequiredViewAsType(source, R.id.tv_sleep_mode, "field 'tvSleepMode'", TextView.class);
        target.civSleep = Utils.findRequiredViewAsType(source, R.id.civ_sleep, "field 'civSleep'", CircleImageView.class);
        target.tvAlarmSetAt = Utils.findRequiredViewAsType(source, R.id.tv_alarm_set_at, "field 'tvAlarmSetAt'", TextView.class);
        target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_alarm_time, "field 'llAlarmTime' and method 'onViewClicked'");
        target.llAlarmTime = Utils.castView(view, R.id.ll_alarm_time, "field 'llAlarmTime'", LinearLayout.class);
        this.view = view;
        // The debouncing listener filters rapid repeat clicks, in addition to the fragment's own
        // one-second check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused here; the field view2 keeps the stop button for
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_stop_sleep, "field 'btnStopSleep' and method 'onViewClicked'");
        target.btnStopSleep = Utils.castView(view, R.id.btn_stop_sleep, "field 'btnStopSleep'", Button.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wvSleep = Utils.findRequiredViewAsType(source, R.id.wv_sleep, "field 'wvSleep'", WaveView.class);
        target.rlSleepMode = Utils.findRequiredViewAsType(source, R.id.rl_sleep_mode, "field 'rlSleepMode'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        SleepProfileView target = this.target;
        // A second call fails rather than nulling fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSleepMode = null;
        target.civSleep = null;
        target.tvAlarmSetAt = null;
        target.tvAlarmTime = null;
        target.llAlarmTime = null;
        target.btnStopSleep = null;
        target.wvSleep = null;
        target.rlSleepMode = null;

        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
