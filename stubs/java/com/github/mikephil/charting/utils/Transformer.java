// Stand-in for MPAndroidChart (not served by any registry): maps chart values to pixels in the content rect and back.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    private float mXChartMin = 0f;
    private float mDeltaX = 1f;
    private float mYChartMin = 0f;
    private float mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXChartMin = xChartMin;
        mDeltaX = (Float.isNaN(deltaX) || Float.isInfinite(deltaX) || deltaX == 0f) ? 1f : deltaX;
        mYChartMin = yChartMin;
        mDeltaY = (Float.isNaN(deltaY) || Float.isInfinite(deltaY) || deltaY == 0f) ? 1f : deltaY;
    }

    private float xToPixel(float x) {
        return mViewPortHandler.contentLeft() + (x - mXChartMin) * mViewPortHandler.contentWidth() / mDeltaX;
    }

    private float yToPixel(float y) {
        return mViewPortHandler.contentBottom() - (y - mYChartMin) * mViewPortHandler.contentHeight() / mDeltaY;
    }

    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }

    public void rectValueToPixel(RectF r) {
        r.set(xToPixel(r.left), yToPixel(r.top), xToPixel(r.right), yToPixel(r.bottom));
    }

    public void rectToPixelPhase(RectF r, float phaseY) {
        r.top *= phaseY;
        r.bottom *= phaseY;
        rectValueToPixel(r);
    }

    public MPPointD getPixelForValues(float x, float y) {
        return MPPointD.getInstance(xToPixel(x), yToPixel(y));
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        double valueX = mXChartMin + (x - mViewPortHandler.contentLeft()) * mDeltaX
                / Math.max(1f, mViewPortHandler.contentWidth());
        double valueY = mYChartMin + (mViewPortHandler.contentBottom() - y) * mDeltaY
                / Math.max(1f, mViewPortHandler.contentHeight());
        return MPPointD.getInstance(valueX, valueY);
    }
}
