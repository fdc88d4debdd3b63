// Stand-in for MPAndroidChart (not served by any registry): a chart with an x axis and left/right y axes, drawing grid, labels and data plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected boolean mDrawGridBackground = false;
    protected Paint mGridBackgroundPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected float mMinOffset = 15.f;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDragXEnabled = true;
    private boolean mDragYEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoomEnabled = false;
    private final float[] mMinVisibleYRange = new float[]{0f, 0f};
    private final float[] mMaxVisibleYRange = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);

        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));

        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(AxisDependency.LEFT), mData.getYMax(AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(AxisDependency.RIGHT), mData.getYMax(AxisDependency.RIGHT));
    }

    /** The y range shown for an axis: its range, held within the visible range set for it. */
    private float visibleYRange(YAxis axis) {
        int i = axis.getAxisDependency() == AxisDependency.LEFT ? 0 : 1;
        return Math.max(mMinVisibleYRange[i], Math.min(mMaxVisibleYRange[i], axis.mAxisRange));
    }

    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                visibleYRange(mAxisRight), mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                visibleYRange(mAxisLeft), mAxisLeft.mAxisMinimum);
    }

    private void setLabelPaint(AxisBase axis) {
        mAxisLabelPaint.setTypeface(axis.getTypeface());
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
    }

    private String label(AxisBase axis, int index) {
        try {
            String text = axis.getFormattedLabel(index);
            return text == null ? "" : text;
        } catch (RuntimeException e) {
            // a formatter that has no label for this value: leave the label out
            return "";
        }
    }

    private float maxLabelWidth(YAxis axis) {
        setLabelPaint(axis);
        float max = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            max = Math.max(max, mAxisLabelPaint.measureText(label(axis, i)));
        }
        return max;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /** Leaves room for the axis labels, the legend and the extra offsets around the content. */
    protected void calculateOffsets() {
        float left = getExtraLeftOffset();
        float top = getExtraTopOffset();
        float right = getExtraRightOffset();
        float bottom = getExtraBottomOffset();
        if (showsLabels(mAxisLeft)) {
            left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2f;
        }
        if (showsLabels(mAxisRight)) {
            right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * 2f;
        }
        if (showsLabels(mXAxis)) {
            setLabelPaint(mXAxis);
            float height = Utils.calcTextHeight(mAxisLabelPaint, "Q") + mXAxis.getYOffset() * 2f;
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += height;
            }
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                top += height;
            }
        }
        bottom += legendHeight();
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(minOffset, left), Math.max(minOffset, top),
                Math.max(minOffset, right), Math.max(minOffset, bottom));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        mXAxis.computeAxisValues(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        mAxisLeft.computeAxisValues(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum + visibleYRange(mAxisLeft));
        mAxisRight.computeAxisValues(mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum + visibleYRange(mAxisRight));
        calculateOffsets();
        prepareValuePxMatrix();

        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        drawGridAndAxisLines(canvas);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (valuesToHighlight()) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
        }
        canvas.restoreToCount(save);

        if (mRenderer != null) {
            mRenderer.drawExtras(canvas);
        }
        drawAxisLabels(canvas);
        if (mRenderer != null) {
            mRenderer.drawValues(canvas);
        }
    }

    private void drawGridAndAxisLines(Canvas c) {
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawGridLinesEnabled()) {
                gridPaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth());
                mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
                for (int i = 0; i < mXAxis.mEntryCount; i++) {
                    float x = (float) mLeftAxisTransformer.getPixelForValues(mXAxis.mEntries[i], 0f).x;
                    if (x >= left - 1 && x <= right + 1) {
                        c.drawLine(x, top, x, bottom, mGridPaint);
                    }
                }
                mGridPaint.setPathEffect(null);
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                gridPaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth());
                XAxis.XAxisPosition position = mXAxis.getPosition();
                if (position != XAxis.XAxisPosition.TOP && position != XAxis.XAxisPosition.TOP_INSIDE) {
                    c.drawLine(left, bottom, right, bottom, mGridPaint);
                }
                if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE
                        || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    c.drawLine(left, top, right, top, mGridPaint);
                }
            }
        }
        drawYGrid(c, mAxisLeft, mLeftAxisTransformer, left);
        drawYGrid(c, mAxisRight, mRightAxisTransformer, right);
    }

    private void drawYGrid(Canvas c, YAxis axis, Transformer transformer, float lineX) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawGridLinesEnabled()) {
            gridPaint(axis.getGridColor(), axis.getGridLineWidth());
            mGridPaint.setPathEffect(axis.getGridDashPathEffect());
            for (int i = 0; i < axis.mEntryCount; i++) {
                float y = (float) transformer.getPixelForValues(0f, axis.mEntries[i]).y;
                if (mViewPortHandler.isInBoundsY(y)) {
                    c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
                }
            }
            mGridPaint.setPathEffect(null);
        }
        if (axis.isDrawAxisLineEnabled()) {
            gridPaint(axis.getAxisLineColor(), axis.getAxisLineWidth());
            c.drawLine(lineX, mViewPortHandler.contentTop(), lineX, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    private void gridPaint(int color, float width) {
        mGridPaint.setColor(color);
        mGridPaint.setStrokeWidth(width);
    }

    private void drawAxisLabels(Canvas c) {
        if (showsLabels(mXAxis)) {
            setLabelPaint(mXAxis);
            mAxisLabelPaint.setTextAlign(Align.CENTER);
            float textHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
            XAxis.XAxisPosition position = mXAxis.getPosition();
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float x = (float) mLeftAxisTransformer.getPixelForValues(mXAxis.mEntries[i], 0f).x;
                if (x < mViewPortHandler.contentLeft() - 1 || x > mViewPortHandler.contentRight() + 1) {
                    continue;
                }
                String text = label(mXAxis, i);
                if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    c.drawText(text, x, mViewPortHandler.contentBottom() + mXAxis.getYOffset() + textHeight, mAxisLabelPaint);
                }
                if (position == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                    c.drawText(text, x, mViewPortHandler.contentBottom() - mXAxis.getYOffset(), mAxisLabelPaint);
                }
                if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    c.drawText(text, x, mViewPortHandler.contentTop() - mXAxis.getYOffset(), mAxisLabelPaint);
                }
                if (position == XAxis.XAxisPosition.TOP_INSIDE) {
                    c.drawText(text, x, mViewPortHandler.contentTop() + mXAxis.getYOffset() + textHeight, mAxisLabelPaint);
                }
            }
        }
        drawYLabels(c, mAxisLeft, mLeftAxisTransformer, Align.RIGHT,
                mViewPortHandler.contentLeft() - mAxisLeft.getXOffset());
        drawYLabels(c, mAxisRight, mRightAxisTransformer, Align.LEFT,
                mViewPortHandler.contentRight() + mAxisRight.getXOffset());
    }

    private void drawYLabels(Canvas c, YAxis axis, Transformer transformer, Align align, float x) {
        if (!showsLabels(axis)) {
            return;
        }
        setLabelPaint(axis);
        mAxisLabelPaint.setTextAlign(align);
        float half = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            float y = (float) transformer.getPixelForValues(0f, axis.mEntries[i]).y;
            if (y < mViewPortHandler.contentTop() - 1 || y > mViewPortHandler.contentBottom() + 1) {
                continue;
            }
            c.drawText(label(axis, i), x, y + half, mAxisLabelPaint);
        }
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        List<IDataSet<? extends Entry>> sets = dataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled() || !set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer transformer = getTransformer(set.getAxisDependency());
            MPPointD value = transformer.getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXValue((float) value.x, (float) value.y);
            if (e == null) {
                continue;
            }
            MPPointD pixel = transformer.getPixelForValues(e.getX(), e.getY());
            double distance = Math.hypot(pixel.x - x, pixel.y - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), (float) pixel.x, (float) pixel.y, i, set.getAxisDependency());
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        if (high.getDrawX() != 0f || high.getDrawY() != 0f) {
            return new float[]{high.getDrawX(), high.getDrawY()};
        }
        MPPointD pixel = getTransformer(high.getAxis() == null ? AxisDependency.LEFT : high.getAxis())
                .getPixelForValues(high.getX(), high.getY());
        return new float[]{(float) pixel.x, (float) pixel.y};
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(AxisDependency axis) {
        return axis == AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public boolean isInverted(AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    @Override
    public float getLowestVisibleX() {
        return mXAxis.mAxisMinimum;
    }

    @Override
    public float getHighestVisibleX() {
        return mXAxis.mAxisMaximum;
    }

    @Override
    public float getXChartMin() {
        return mXAxis.mAxisMinimum;
    }

    @Override
    public float getXChartMax() {
        return mXAxis.mAxisMaximum;
    }

    @Override
    public float getYChartMin() {
        return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    @Override
    public float getYChartMax() {
        return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum);
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragXEnabled || mDragYEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    /** Shows the whole data range again: drops the visible y ranges. */
    public void fitScreen() {
        mMinVisibleYRange[0] = 0f;
        mMinVisibleYRange[1] = 0f;
        mMaxVisibleYRange[0] = Float.MAX_VALUE;
        mMaxVisibleYRange[1] = Float.MAX_VALUE;
        invalidate();
    }

    public void resetZoom() {
        fitScreen();
    }

    /** Keeps the y range shown for the axis between minYRange and maxYRange (values, from the axis minimum up). */
    public void setVisibleYRange(float minYRange, float maxYRange, AxisDependency axis) {
        int i = axis == AxisDependency.LEFT ? 0 : 1;
        mMinVisibleYRange[i] = minYRange;
        mMaxVisibleYRange[i] = maxYRange;
        invalidate();
    }

    public void setVisibleYRangeMaximum(float maxYRange, AxisDependency axis) {
        mMaxVisibleYRange[axis == AxisDependency.LEFT ? 0 : 1] = maxYRange;
        invalidate();
    }

    public void setVisibleYRangeMinimum(float minYRange, AxisDependency axis) {
        mMinVisibleYRange[axis == AxisDependency.LEFT ? 0 : 1] = minYRange;
        invalidate();
    }
}
