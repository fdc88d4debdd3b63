// Stand-in for the SpinKit library (not served by any registry): an indeterminate progress view showing a spinning arc.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    private final ArcDrawable drawable = new ArcDrawable();

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        setIndeterminateDrawable(drawable);
    }

    public void setColor(int color) {
        drawable.paint.setColor(color);
        invalidate();
    }

    /** A quarter arc whose angle follows the drawable level, which the progress bar animates. */
    private static class ArcDrawable extends Drawable {

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        ArcDrawable() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFFFFFFF);
        }

        @Override
        public void draw(Canvas canvas) {
            float size = Math.min(getBounds().width(), getBounds().height());
            float stroke = Math.max(2f, size / 10f);
            paint.setStrokeWidth(stroke);
            oval.set(getBounds().exactCenterX() - size / 2f + stroke, getBounds().exactCenterY() - size / 2f + stroke,
                    getBounds().exactCenterX() + size / 2f - stroke, getBounds().exactCenterY() + size / 2f - stroke);
            canvas.drawArc(oval, getLevel() / 10000f * 360f, 90f, false, paint);
        }

        @Override
        protected boolean onLevelChange(int level) {
            invalidateSelf();
            return true;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
