// Stand-in for the RecyclerTabLayout library (not served by any registry): a horizontal RecyclerView of tabs kept in step with a ViewPager, with an indicator under the current tab.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class RecyclerTabLayout extends RecyclerView {

    protected Paint mIndicatorPaint = new Paint();
    protected int mIndicatorHeight;
    protected LinearLayoutManager mLinearLayoutManager;
    protected ViewPager mViewPager;
    protected Adapter<?> mAdapter;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentItem(position, true);
        }
    };

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        mIndicatorPaint.setColor(0xFF000000);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLinearLayoutManager);
        setItemAnimator(null);
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
    }

    public void setIndicatorHeight(int indicatorHeight) {
        mIndicatorHeight = indicatorHeight;
    }

    /** Shows the adapter's tabs and follows the page changes of the adapter's ViewPager. */
    public void setUpWithAdapter(Adapter<?> adapter) {
        mAdapter = adapter;
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(pageListener);
        }
        mViewPager = adapter.getViewPager();
        if (mViewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        mViewPager.addOnPageChangeListener(pageListener);
        setAdapter(adapter);
        setCurrentItem(mViewPager.getCurrentItem(), false);
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, smoothScroll);
        }
        if (mAdapter != null) {
            mAdapter.setCurrentIndicatorPosition(position);
            mAdapter.notifyDataSetChanged();
        }
        if (smoothScroll) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAdapter == null) {
            return;
        }
        View view = mLinearLayoutManager.findViewByPosition(mAdapter.getCurrentIndicatorPosition());
        if (view != null) {
            canvas.drawRect(view.getLeft(), getHeight() - mIndicatorHeight, view.getRight(), getHeight(),
                    mIndicatorPaint);
        }
    }

    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

        protected ViewPager mViewPager;
        protected int mIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setCurrentIndicatorPosition(int indicatorPosition) {
            mIndicatorPosition = indicatorPosition;
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }
    }
}
