// Stand-in for the WaveView library (com.narayanacharya.waveview, not served by any registry): sine waves that move while playing and stand still when paused.
package com.narayanacharya.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int numberOfWaves = 3;
    private float frequency = 2.0f;
    private float amplitude = 0.15f;
    private float phaseShift = -0.05f;
    private float density = 5.0f;
    private float primaryLineWidth = 3.0f;
    private float secondaryLineWidth = 1.0f;
    private float xAxisPositionMultiplier = 0.5f;
    private int waveColor = Color.WHITE;
    private float phase;
    private boolean isPlaying = false;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void play() {
        isPlaying = true;
        postInvalidateOnAnimation();
    }

    public void pause() {
        isPlaying = false;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setNumberOfWaves(int numberOfWaves) {
        this.numberOfWaves = numberOfWaves;
        invalidate();
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
        invalidate();
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
        invalidate();
    }

    public void setPhaseShift(float phaseShift) {
        this.phaseShift = phaseShift;
    }

    public void setDensity(float density) {
        this.density = density;
        invalidate();
    }

    public void setPrimaryLineWidth(float primaryLineWidth) {
        this.primaryLineWidth = primaryLineWidth;
        invalidate();
    }

    public void setSecondaryLineWidth(float secondaryLineWidth) {
        this.secondaryLineWidth = secondaryLineWidth;
        invalidate();
    }

    public void setXAxisPositionMultiplier(float multiplier) {
        this.xAxisPositionMultiplier = Math.max(0f, Math.min(1f, multiplier));
        invalidate();
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float midY = height * xAxisPositionMultiplier;
        float maxAmplitude = height / 2f - 4f;
        for (int wave = 0; wave < numberOfWaves; wave++) {
            float progress = 1.0f - (float) wave / numberOfWaves;
            float normedAmplitude = (1.5f * progress - 0.5f) * amplitude;
            paint.setStrokeWidth(wave == 0 ? primaryLineWidth : secondaryLineWidth);
            int alpha = (int) (255 * Math.max(0.2f, Math.min(1f, progress)));
            paint.setColor(Color.argb(alpha, Color.red(waveColor), Color.green(waveColor), Color.blue(waveColor)));
            path.reset();
            for (float x = 0; x <= width + density; x += density) {
                float scaling = (float) (-Math.pow(1 / (width / 2f) * (x - width / 2f), 2) + 1);
                float y = (float) (scaling * maxAmplitude * normedAmplitude
                        * Math.sin(2 * Math.PI * (x / width) * frequency + phase) + midY);
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
        if (isPlaying) {
            phase += phaseShift;
            postInvalidateOnAnimation();
        }
    }
}
