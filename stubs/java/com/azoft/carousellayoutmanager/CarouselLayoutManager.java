// Stand-in for the CarouselLayoutManager library (not served by any registry): lays items out in a row (or column) around the centre and lets the post-layout listener scale/shift each one.
package com.azoft.carousellayoutmanager;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Item i sits (i - centre) item sizes away from the middle of the view, where the centre is the
 * scroll offset in items; after each layout the post-layout listener gets every visible child
 * with its distance to the centre and returns the scale and translation to apply.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = OrientationHelper.HORIZONTAL;
    public static final int VERTICAL = OrientationHelper.VERTICAL;
    public static final int INVALID_POSITION = -1;
    public static final int MAX_VISIBLE_ITEMS = 3;

    private final int mOrientation;
    private PostLayoutListener mViewPostLayout;
    private int mMaxVisibleItems = MAX_VISIBLE_ITEMS;
    private int mScrollOffset;
    private int mItemSize = -1;
    private int mPendingScrollPosition = INVALID_POSITION;

    public CarouselLayoutManager(final int orientation) {
        if (HORIZONTAL != orientation && VERTICAL != orientation) {
            throw new IllegalArgumentException("orientation should be HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    public void setPostLayoutListener(final PostLayoutListener postLayoutListener) {
        mViewPostLayout = postLayoutListener;
        requestLayout();
    }

    public void setMaxVisibleItems(final int maxVisibleItems) {
        mMaxVisibleItems = Math.max(1, maxVisibleItems);
        requestLayout();
    }

    public int getMaxVisibleItems() {
        return mMaxVisibleItems;
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return getChildCount() != 0 && HORIZONTAL == mOrientation;
    }

    @Override
    public boolean canScrollVertically() {
        return getChildCount() != 0 && VERTICAL == mOrientation;
    }

    /** The adapter position of the item nearest the centre. */
    public int getCenterItemPosition() {
        if (mItemSize <= 0 || getItemCount() == 0) {
            return INVALID_POSITION;
        }
        return Math.max(0, Math.min(getItemCount() - 1, Math.round(mScrollOffset / (float) mItemSize)));
    }

    @Override
    public void scrollToPosition(final int position) {
        if (position < 0) {
            throw new IllegalArgumentException("position can't be less then 0. position is : " + position);
        }
        mPendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(@NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.State state, final int position) {
        final LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(final View view, final int snapPreference) {
                return HORIZONTAL == mOrientation ? -offsetToCenter(view) : 0;
            }

            @Override
            public int calculateDyToMakeVisible(final View view, final int snapPreference) {
                return VERTICAL == mOrientation ? -offsetToCenter(view) : 0;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private int offsetToCenter(View view) {
        int position = getPosition(view);
        return mItemSize <= 0 ? 0 : position * mItemSize - mScrollOffset;
    }

    @Override
    public PointF computeScrollVectorForPosition(final int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        final float direction = targetPosition < getCenterItemPosition() ? -1 : 1;
        return HORIZONTAL == mOrientation ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public int scrollHorizontallyBy(final int dx, @NonNull final RecyclerView.Recycler recycler, @NonNull final RecyclerView.State state) {
        return HORIZONTAL == mOrientation ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(final int dy, @NonNull final RecyclerView.Recycler recycler, @NonNull final RecyclerView.State state) {
        return VERTICAL == mOrientation ? scrollBy(dy, recycler, state) : 0;
    }

    private int maxScrollOffset(RecyclerView.State state) {
        return Math.max(0, (state.getItemCount() - 1) * Math.max(0, mItemSize));
    }

    private int scrollBy(final int diff, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        if (getChildCount() == 0 || diff == 0 || mItemSize <= 0) {
            return 0;
        }
        int newOffset = Math.max(0, Math.min(maxScrollOffset(state), mScrollOffset + diff));
        int consumed = newOffset - mScrollOffset;
        mScrollOffset = newOffset;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void onLayoutChildren(@NonNull final RecyclerView.Recycler recycler, @NonNull final RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mScrollOffset = 0;
            return;
        }
        if (mItemSize <= 0) {
            View view = recycler.getViewForPosition(0);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            mItemSize = HORIZONTAL == mOrientation ? getDecoratedMeasuredWidth(view) : getDecoratedMeasuredHeight(view);
            removeAndRecycleView(view, recycler);
        }
        if (mPendingScrollPosition != INVALID_POSITION) {
            mScrollOffset = Math.min(mPendingScrollPosition, state.getItemCount() - 1) * mItemSize;
            mPendingScrollPosition = INVALID_POSITION;
        }
        mScrollOffset = Math.max(0, Math.min(maxScrollOffset(state), mScrollOffset));
        fill(recycler, state);
    }

    private void fill(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        final float center = mItemSize <= 0 ? 0f : mScrollOffset / (float) mItemSize;
        int first = Math.max(0, (int) Math.floor(center - mMaxVisibleItems));
        int last = Math.min(state.getItemCount() - 1, (int) Math.ceil(center + mMaxVisibleItems));
        List<Integer> positions = new ArrayList<>();
        for (int position = first; position <= last; position++) {
            positions.add(position);
        }
        // farther items first, so the centre item is drawn on top
        Collections.sort(positions, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(Math.abs(b - center), Math.abs(a - center));
            }
        });
        int parentCenterX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int parentCenterY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int position : positions) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            float diff = position - center;
            int shift = Math.round(diff * mItemSize);
            int left = parentCenterX - width / 2 + (HORIZONTAL == mOrientation ? shift : 0);
            int top = parentCenterY - height / 2 + (VERTICAL == mOrientation ? shift : 0);
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            ItemTransformation transformation = mViewPostLayout == null
                    ? null : mViewPostLayout.transformChild(view, diff, mOrientation);
            if (transformation == null) {
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setTranslationX(0f);
                view.setTranslationY(0f);
            } else {
                view.setScaleX(transformation.mScaleX);
                view.setScaleY(transformation.mScaleY);
                view.setTranslationX(transformation.mTranslationX);
                view.setTranslationY(transformation.mTranslationY);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        removeAllViews();
        mItemSize = -1;
        mScrollOffset = 0;
    }

    /** Tells how to transform a child after layout, given its distance to the centre in items. */
    public interface PostLayoutListener {

        ItemTransformation transformChild(@NonNull final View child, final float itemPositionToCenterDiff, final int orientation);
    }
}
