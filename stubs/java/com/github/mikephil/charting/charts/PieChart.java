// Stand-in for MPAndroidChart (not served by any registry): a pie chart view; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {

    private final RectF mCircleBox = new RectF();
    private boolean mDrawEntryLabels = true;
    private float[] mDrawAngles = new float[1];
    private float[] mAbsoluteAngles = new float[1];
    private boolean mDrawHole = true;
    private boolean mUsePercentValues = false;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    protected float mHoleRadiusPercent = 50f;
    protected float mTransparentCircleRadiusPercent = 55f;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mRotationAngle = 270f;
    private boolean mRotateEnabled = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mEntryLabelTextSize = Utils.convertDpToPixel(13f);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected void calcMinMax() {
        calcAngles();
    }

    private void calcAngles() {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float yValueSum = mData == null ? 0f : mData.getYValueSum();
        float total = 0f;
        for (int i = 0; i < count; i++) {
            float value = Math.abs(set.getEntryForIndex(i).getY());
            mDrawAngles[i] = yValueSum == 0f ? 0f : value / Math.abs(yValueSum) * 360f;
            total += mDrawAngles[i];
            mAbsoluteAngles[i] = total;
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcAngles();
        float minOffset = Utils.convertDpToPixel(0f);
        mViewPortHandler.restrainViewPort(Math.max(minOffset, getExtraLeftOffset()),
                Math.max(minOffset, getExtraTopOffset()), Math.max(minOffset, getExtraRightOffset()),
                Math.max(minOffset, getExtraBottomOffset() + legendHeight()));
        IPieDataSet set = mData.getDataSet();
        float shift = set == null ? 0f : set.getSelectionShift();
        RectF content = mViewPortHandler.getContentRect();
        float diameter = Math.min(content.width(), content.height());
        float radius = Math.max(0f, diameter / 2f - shift);
        mCircleBox.set(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
    }

    /** The slice under the point, or null outside the pie. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null) {
            return null;
        }
        MPPointF c = getCenterCircleBox();
        if (Math.hypot(x - c.x, y - c.y) > getRadius()) {
            return null;
        }
        int index = getIndexForAngle(getAngleForPoint(x, y));
        if (index < 0 || index >= mData.getDataSet().getEntryCount()) {
            return null;
        }
        PieEntry entry = mData.getDataSet().getEntryForIndex(index);
        return new Highlight(index, entry.getY(), x, y, 0, mData.getDataSet().getAxisDependency());
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        MPPointF center = getCenterCircleBox();
        float r = getRadius();
        float off = r / 10f * 3.6f;
        if (isDrawHoleEnabled()) {
            off = (r - (r / 100f * getHoleRadius())) / 2f;
        }
        r -= off;
        int index = (int) highlight.getX();
        float offset = index > 0 && index - 1 < mAbsoluteAngles.length ? mAbsoluteAngles[index - 1] : 0f;
        float sliceAngle = index < mDrawAngles.length ? mDrawAngles[index] : 0f;
        double angle = Math.toRadians(mRotationAngle + offset + sliceAngle / 2f);
        return new float[]{(float) (r * Math.cos(angle) + center.x), (float) (r * Math.sin(angle) + center.y)};
    }

    /** Angle of the point around the centre, 0 at the right, clockwise, in degrees. */
    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterCircleBox();
        double tx = x - c.x;
        double ty = y - c.y;
        double length = Math.sqrt(tx * tx + ty * ty);
        if (length == 0) {
            return 0f;
        }
        float angle = (float) Math.toDegrees(Math.acos(ty / length));
        if (x > c.x) {
            angle = 360f - angle;
        }
        angle = angle + 90f;
        if (angle > 360f) {
            angle = angle - 360f;
        }
        return angle;
    }

    public int getIndexForAngle(float angle) {
        float a = angle - getRotationAngle();
        while (a < 0) {
            a += 360f;
        }
        a = a % 360f;
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > a) {
                return i;
            }
        }
        return -1;
    }

    public boolean needsHighlight(int index) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            if ((int) highlight.getX() == index) {
                return true;
            }
        }
        return false;
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    public MPPointF getCenterCircleBox() {
        return MPPointF.getInstance(mCircleBox.centerX(), mCircleBox.centerY());
    }

    public float getRadius() {
        return Math.min(mCircleBox.width() / 2f, mCircleBox.height() / 2f);
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    @Override
    public float getXChartMin() {
        return 0f;
    }

    @Override
    public float getXChartMax() {
        return 0f;
    }

    @Override
    public float getYChartMin() {
        return 0f;
    }

    @Override
    public float getYChartMax() {
        return 0f;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public int getTransparentCircleColor() {
        return mTransparentCircleColor;
    }

    /** Alpha (0..255) of the ring drawn around the hole. */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public int getTransparentCircleAlpha() {
        return mTransparentCircleAlpha;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public int getEntryLabelColor() {
        return mEntryLabelColor;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = Utils.convertDpToPixel(size);
    }

    public float getEntryLabelTextSize() {
        return mEntryLabelTextSize;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    public void setRotationAngle(float angle) {
        float a = angle;
        while (a < 0) {
            a += 360f;
        }
        mRotationAngle = a % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }
}
