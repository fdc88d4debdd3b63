// Stand-in for MPAndroidChart (not served by any registry): what renderers and formatters may ask of any chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import android.graphics.RectF;

import com.github.mikephil.charting.data.ChartData;

public interface ChartInterface {

    float getXChartMin();

    float getXChartMax();

    float getXRange();

    float getYChartMin();

    float getYChartMax();

    RectF getContentRect();

    ChartData getData();

    int getWidth();

    int getHeight();
}
