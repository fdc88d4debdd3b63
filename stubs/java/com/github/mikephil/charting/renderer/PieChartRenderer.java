// Stand-in for MPAndroidChart (not served by any registry): draws pie slices as plain ring segments, the hole ring and labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;
    protected Paint mTransparentCirclePaint;
    protected Paint mEntryLabelsPaint;
    protected Paint mCenterTextPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setColor(Color.BLACK);
    }

    @Override
    public void initBuffers() {
    }

    private float holeRadius(float radius) {
        return mChart.isDrawHoleEnabled() ? radius / 100f * mChart.getHoleRadius() : 0f;
    }

    private void drawSlice(Canvas c, float startAngle, float sweep, float radius, float innerRadius) {
        MPPointF center = mChart.getCenterCircleBox();
        RectF outer = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        Path path = new Path();
        if (sweep >= 360f) {
            path.addCircle(center.x, center.y, radius, Path.Direction.CW);
            if (innerRadius > 0f) {
                path.addCircle(center.x, center.y, innerRadius, Path.Direction.CCW);
            }
        } else if (innerRadius > 0f) {
            RectF inner = new RectF(center.x - innerRadius, center.y - innerRadius,
                    center.x + innerRadius, center.y + innerRadius);
            path.arcTo(outer, startAngle, sweep, true);
            path.arcTo(inner, startAngle + sweep, -sweep, false);
            path.close();
        } else {
            path.moveTo(center.x, center.y);
            path.arcTo(outer, startAngle, sweep, false);
            path.close();
        }
        c.drawPath(path, mRenderPaint);
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || !set.isVisible()) {
            return;
        }
        float[] drawAngles = mChart.getDrawAngles();
        float angle = mChart.getRotationAngle();
        float radius = mChart.getRadius();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < drawAngles.length && i < set.getEntryCount(); i++) {
            float sweep = drawAngles[i] * mAnimator.getPhaseY();
            if (Math.abs(set.getEntryForIndex(i).getY()) > 0f && !mChart.needsHighlight(i)) {
                mRenderPaint.setColor(set.getColor(i));
                drawSlice(c, angle + set.getSliceSpace() / 2f, Math.max(0f, sweep - set.getSliceSpace()),
                        radius, holeRadius(radius));
            }
            angle += sweep;
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || indices == null) {
            return;
        }
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float radius = mChart.getRadius();
        for (Highlight highlight : indices) {
            int index = (int) highlight.getX();
            if (index < 0 || index >= drawAngles.length || !set.isHighlightEnabled()) {
                continue;
            }
            float start = mChart.getRotationAngle() + (index == 0 ? 0f : absoluteAngles[index - 1]) * mAnimator.getPhaseY();
            mRenderPaint.setColor(set.getColor(index));
            drawSlice(c, start, drawAngles[index] * mAnimator.getPhaseY(), radius + set.getSelectionShift(),
                    holeRadius(radius));
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        float radius = mChart.getRadius();
        MPPointF center = mChart.getCenterCircleBox();
        if (mChart.isDrawHoleEnabled()) {
            int alpha = mChart.getTransparentCircleAlpha();
            float hole = holeRadius(radius);
            float ring = radius / 100f * mChart.getTransparentCircleRadius();
            if (alpha > 0 && ring > hole) {
                int color = mChart.getTransparentCircleColor();
                mTransparentCirclePaint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
                Path path = new Path();
                path.addCircle(center.x, center.y, ring, Path.Direction.CW);
                path.addCircle(center.x, center.y, hole, Path.Direction.CCW);
                c.drawPath(path, mTransparentCirclePaint);
            }
            if (Color.alpha(mChart.getHoleColor()) > 0) {
                mTransparentCirclePaint.setColor(mChart.getHoleColor());
                c.drawCircle(center.x, center.y, hole, mTransparentCirclePaint);
            }
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && text != null && text.length() > 0) {
            c.drawText(text.toString(), center.x, center.y + mCenterTextPaint.getTextSize() / 3f, mCenterTextPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) {
            return;
        }
        boolean drawValues = set.isDrawValuesEnabled();
        boolean drawLabels = mChart.isDrawEntryLabelsEnabled();
        if (!drawValues && !drawLabels) {
            return;
        }
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float labelRadius = mChart.isDrawHoleEnabled() ? (radius + holeRadius(radius)) / 2f : radius * 0.7f;
        float sum = data.getYValueSum();
        mEntryLabelsPaint.setColor(mChart.getEntryLabelColor());
        mEntryLabelsPaint.setTextSize(mChart.getEntryLabelTextSize());
        mValuePaint.setTextSize(set.getValueTextSize());
        for (int i = 0; i < drawAngles.length && i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float offset = i == 0 ? 0f : absoluteAngles[i - 1];
            double angle = Math.toRadians(mChart.getRotationAngle() + offset + drawAngles[i] / 2f);
            float x = (float) (labelRadius * Math.cos(angle) + center.x);
            float y = (float) (labelRadius * Math.sin(angle) + center.y);
            if (drawValues) {
                float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? entry.getY() / sum * 100f : entry.getY();
                drawValue(c, set.getValueFormatter().getPieLabel(value, entry), x, y, set.getValueTextColor());
                y += mValuePaint.getTextSize();
            }
            if (drawLabels && entry.getLabel() != null) {
                c.drawText(entry.getLabel(), x, y, mEntryLabelsPaint);
            }
        }
    }
}
