// Stand-in for the CarouselView library (not served by any registry): a ViewPager over pageCount images filled by the ImageListener, with page dots.
package com.synnapps.carouselview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CarouselView extends FrameLayout {

    private final ViewPager containerViewPager;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageListener imageListener;
    private int pageCount;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        containerViewPager = new ViewPager(context);
        containerViewPager.setId(View.generateViewId());
        addView(containerViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        containerViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public ImageListener getImageListener() {
        return imageListener;
    }

    /** Builds the pages; the image listener must be set before. */
    public void setPageCount(int count) {
        pageCount = count;
        containerViewPager.setAdapter(new CarouselPagerAdapter());
        invalidate();
    }

    public int getPageCount() {
        return pageCount;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        containerViewPager.addOnPageChangeListener(listener);
    }

    public void setCurrentItem(int item) {
        containerViewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        containerViewPager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return containerViewPager.getCurrentItem();
    }

    public ViewPager getContainerViewPager() {
        return containerViewPager;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pageCount < 2) {
            return;
        }
        float radius = 4f * getResources().getDisplayMetrics().density;
        float gap = radius * 3f;
        float x = getWidth() / 2f - (pageCount - 1) * gap / 2f;
        float y = getHeight() - radius * 4f;
        for (int i = 0; i < pageCount; i++) {
            indicatorPaint.setColor(i == getCurrentItem() ? Color.WHITE : Color.argb(120, 255, 255, 255));
            canvas.drawCircle(x + i * gap, y, radius, indicatorPaint);
        }
    }

    private class CarouselPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageListener == null) {
                throw new RuntimeException("View must set " + ImageListener.class.getSimpleName() + ".");
            }
            imageListener.setImageForPosition(position, imageView);
            collection.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
