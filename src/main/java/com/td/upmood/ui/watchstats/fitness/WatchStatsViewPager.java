/*
 * Provides a ViewPager that ignores swipes unless paging is enabled, which it is not from
 * construction, and that always jumps between pages without animation. onMeasure measures every
 * child with the pager's own specs and then takes its height from the first child through
 * measureHeight. setPagingEnabled is the only way to turn swiping on.
 */
package com.td.upmood.ui.watchstats.fitness;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Vector;

public class WatchStatsViewPager extends ViewPager {

    private boolean pagingEnabled;
    private Vector<Integer> childHeights = new Vector<Integer>();

    public WatchStatsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = false;
    }

    /**
     * Honours the parent's mode: EXACTLY 300 returns 300 whatever the child; AT_MOST 500 with a
     * child measured at 800 returns 500; UNSPECIFIED returns the child's 800. A null view gives 0
     * unless the mode is EXACTLY.
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            if (view != null) {
                result = view.getMeasuredHeight();
            }
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods while paging is off stops the pager from
        // scrolling and lets children receive the touches; pages still change through
        // setCurrentItem.
        if (this.pagingEnabled)
            return super.onInterceptTouchEvent(ev);
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so getMeasuredWidth below holds the width the base class computed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                // Each child is measured with the pager's own height spec, so its measured height
                // is what it wants under that limit.
                view.measure(widthMeasureSpec, heightMeasureSpec);
                childHeights.add(measureHeight(heightMeasureSpec, view));
            }
        }

        // The pager takes the height of its first page
        int height = measureHeight(heightMeasureSpec, getChildAt(0));
        // With no children getChildAt(0) is null, so the height is 0 unless the spec is EXACTLY.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled)
            return super.onTouchEvent(ev);
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Both overloads force smoothScroll to false, so tab selection jumps straight to the page.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, false);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
