/*
 * Fragment registered for chart value selection whose two callbacks, for a selected value and for
 * a cleared selection, are both empty.
 */
package com.td.upmood.ui.speaker;

import app.dashboard.BaseFragment;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class SpeakerMainView extends BaseFragment implements OnChartValueSelectedListener {

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

}
