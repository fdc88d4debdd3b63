// Stand-in for MPAndroidChart (not served by any registry): the animation phases; the plain charts draw at full phase at once.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator() {
    }

    public void animateX(int durationMillis) {
        mPhaseX = 1f;
    }

    public void animateY(int durationMillis) {
        mPhaseY = 1f;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mPhaseX = 1f;
        mPhaseY = 1f;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = Math.max(0f, Math.min(1f, phase));
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = Math.max(0f, Math.min(1f, phase));
    }
}
