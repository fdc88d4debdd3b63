/*
 * Lets the first child of a FrameLayout be dragged horizontally with ViewDragHelper. If the child
 * is released past half the width, it is flung or settled to the right edge, and an optional swipe
 * listener is then posted. onTouchEvent passes every event to the helper. DragCallback tracks the
 * accumulated x offset along with the dragged and threshold flags, and on release chooses between
 * going off to the right and snapping back to 0. computeScroll drives the settle animation frame
 * by frame. On a finger lift, a small recorded release offset counts as a tap and triggers
 * callOnClick. Once the child is dragged, the parent is told not to intercept.
 */
package com.td.upmood.data.utils;

import kotlin.Unit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.customview.widget.ViewDragHelper;

import logging.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SwipeView extends FrameLayout  {

    public static final Companion Companion = new Companion(null);
    /**
     * Velocity of the last release; it is only logged.
     */
    private float xvel;
    /**
     * Set when a release sends the child to the right edge. The transition to idle reads it to
     * decide whether to post the swipe listener.
     */
    private boolean flinging;
    /**
     * Offset recorded when a settle or fling starts. The tap check reads it, and the up or cancel
     * handling resets it to 0.
     */
    private int preFlingXPosition;
    /**
     * Sum of dx since the last reset. It drives the release decision and differs from the child's
     * left if a reset happens while the child is offset.
     */
    private int currentXPosition;
    /**
     * True while the child's left is more than half the width away from 0.
     */
    private boolean draggedThreshold;
    private Function0<Unit> onSwipeListener;
    /**
     * True when the last position change moved right and left the child more than a twentieth of
     * the width from 0. It controls parent interception on move.
     */
    private boolean isDragged;
    /**
     * Last state reported by the helper, kept so state changes can be detected.
     */
    private int dragState;
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    private final ViewDragHelper dragHelper;
    private final DragCallback dragCallback = new DragCallback();

    private View getSlidingView() {
        return this.getChildAt(0);
    }

    public int getCurrentXPosition() {
        return this.currentXPosition;
    }

    public void setCurrentXPosition(int value) {
        this.currentXPosition = value;
    }

    public int getPreFlingXPosition() {
        return this.preFlingXPosition;
    }

    public void setPreFlingXPosition(int value) {
        this.preFlingXPosition = value;
    }

    public float getXvel() {
        return this.xvel;
    }

    public void setXvel(float value) {
        this.xvel = value;
    }

    /**
     * Static accessors that DragCallback uses to read and write this view's private state.
     */
    public static final ViewDragHelper access$getDragHelper(SwipeView $this) {
        return $this.dragHelper;
    }

    public static final void access$setDragged(SwipeView $this,
                                               boolean value) {
        $this.isDragged = value;
    }

    public static final boolean access$getDraggedThreshold(SwipeView $this) {
        return $this.draggedThreshold;
    }

    public static final void access$setFlinging(SwipeView $this, boolean value) {
        $this.flinging = value;
    }

    public static final int access$getDragState(SwipeView $this) {
        return $this.dragState;
    }

    public static final void access$setDragState(SwipeView $this, int value) {
        $this.dragState = value;
    }

    public static final View access$getSlidingViewOf(SwipeView $this) {
        return $this.getSlidingView();
    }

    public static final boolean access$isFlinging(SwipeView $this) {
        return $this.flinging;
    }

    public static final void access$setDraggedThreshold(SwipeView $this,
                                                        boolean value) {
        $this.draggedThreshold = value;
    }

    public static final Function0 access$getOnSwipeListener(SwipeView $this) {
        return $this.onSwipeListener;
    }

    public void setOnSwipeListener(Function0<Unit> listener) {
        this.onSwipeListener = listener;
    }

    public boolean callOnClick() {
        return super.callOnClick();
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts once the helper decides the gesture is a drag. A null event or no drag falls
        // back to FrameLayout's default.
        return (ev != null && this.dragHelper.shouldInterceptTouchEvent(ev) ? ev : null) != null || super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return super.onTouchEvent(event);
        } else {
            // Runs first so the callbacks update the offsets before the switch below reads them.
            this.dragHelper.processTouchEvent(event);
            if (this.getParent() == null) {
                // With no parent there is no interception to adjust, so the event is simply
                // consumed.
                return true;
            } else {
                switch(event.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        String message = Intrinsics.stringPlus("onTouchEvent preFlingXPosition ", this.getPreFlingXPosition());
                        boolean isTap = false;
                        Logger.log(message);
                        Logger.log(Intrinsics.stringPlus("onTouchEvent currentXPosition ", this.getCurrentXPosition()));
                        Logger.log(Intrinsics.stringPlus("onTouchEvent xvel ", this.getXvel()));
                        // onViewReleased runs inside processTouchEvent above, so the value is
                        // already set here. For example, releasing after a 15 px drag starts a
                        // settle back to 0, records 15, and counts as a tap. A 30 px drag does
                        // not. When no settle was needed, the value is still 0 from the last
                        // reset, which is also a tap.
                        if ( Math.abs(this.getPreFlingXPosition()) >= 0 && Math.abs(this.getPreFlingXPosition()) < 21 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                            isTap = true;
                        }

                        if (isTap) {
                            this.callOnClick();
                        }

                        // Clears the gesture state and lets the parent intercept future gestures
                        // again.
                        this.setPreFlingXPosition(0);
                        this.setCurrentXPosition(0);
                        this.isDragged = false;
                        ViewParent parent = this.getParent();
                        boolean disallowIntercept = false;
                        parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        parent = this.getParent();
                        // With width 400, interception is blocked once the child is more than 20
                        // px right of 0 and the last step moved right.
                        disallowIntercept = this.isDragged;
                        parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                        break;
                    default:
                }

                return true;
            }
        }
    }

    public void computeScroll() {
        // Advances the settle or fling by one step and keeps requesting frames until the helper
        // reports it has finished.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

    }

    public SwipeView(Context context,
                     AttributeSet attributeSet, int defStyleAttr, int defStyle, DefaultConstructorMarker $constructor_marker) {
        // Bit 2 of the mask drops the attribute set and bit 4 replaces defStyleAttr with 0. For
        // example, a mask of 6 delegates with (context, null, 0).
        this(context, (defStyle & 2) != 0 ? null : attributeSet, (defStyle & 4) != 0 ? 0 : defStyleAttr);
    }

    public SwipeView(Context context,
                     AttributeSet attributeSet,  int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // dragCallback is already set because Java runs field initializers right after super(...),
        // before this line. Sensitivity 1.0 uses the helper's default touch slop.
        ViewDragHelper dragHelper = ViewDragHelper.create(this, 1.0F, this.dragCallback);
        Intrinsics.checkNotNullExpressionValue(dragHelper, "create(this, 1f, dragHelperCallback)");
        this.dragHelper = dragHelper;
    }

    public SwipeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            Intrinsics.checkNotNullParameter(child, "child");
            // Only the first child can be captured, so any other children stay in place.
            return child == SwipeView.access$getSlidingViewOf(SwipeView.this);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            Intrinsics.checkNotNullParameter(child, "child");
            // A nonzero range lets the helper treat horizontal motion over the child as a drag.
            return SwipeView.this.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            Intrinsics.checkNotNullParameter(child, "child");
            // Keeps left between 0 and the width when the width is not negative, so the child only
            // moves right. With width 400, -30 gives 0, 120 gives 120 and 500 gives 400.
            return left < 0 ? Math.min(0, SwipeView.this.getWidth()) : Math.min(left, SwipeView.this.getWidth());
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            Intrinsics.checkNotNullParameter(changedView, "changedView");
            // A step to the left clears the flag even when the child is still far from 0.
            SwipeView.access$setDragged(SwipeView.this, Math.abs(left) > SwipeView.this.getWidth() / 20 && dx > 0);
            SwipeView.access$setDraggedThreshold(SwipeView.this, Math.abs(left) > SwipeView.this.getWidth() / 2);
            SwipeView.this.setCurrentXPosition(SwipeView.this.getCurrentXPosition() + dx);
        }

        @Override
        public void onViewReleased(View releasedChild, float xVel, float yVel) {
            int val;
            Intrinsics.checkNotNullParameter(releasedChild, "releasedChild");
            Logger.log(Intrinsics.stringPlus("width/2 ", SwipeView.this.getWidth() / 2));
            Logger.log(Intrinsics.stringPlus("onViewReleased xvel ", xVel));
            Logger.log(Intrinsics.stringPlus("onViewReleased currentXPosition ", SwipeView.this.getCurrentXPosition()));
            SwipeView.this.setXvel(xVel);

            // Decides by the accumulated offset. With width 400, an offset of 250 exceeds 200, so
            // the child is flung to x = 400, with min and max left both set to the width so it
            // ends exactly at the right edge.
            if (Math.abs(SwipeView.this.getCurrentXPosition()) >  (SwipeView.this.getWidth() / 2)) {
                Logger.log(Intrinsics.stringPlus("flingCapturedView ", SwipeView.this.getVisibility()));
                SwipeView.access$setFlinging(SwipeView.this, true);
                SwipeView.this.setPreFlingXPosition(SwipeView.this.getCurrentXPosition());
                access$getDragHelper(SwipeView.this).flingCapturedView(SwipeView.this.getWidth(), 0, SwipeView.this.getWidth(), 0);
                ViewCompat.postInvalidateOnAnimation(SwipeView.this);
            } else {
                // Otherwise the child snaps back to 0, unless its left was past half the width at
                // the last move. In that case it settles at the right edge and is marked as
                // flinging, so the listener still fires.
                val = 0;
                if (SwipeView.access$getDraggedThreshold(SwipeView.this)) {
                    Logger.log(Intrinsics.stringPlus("draggedThreshold ", SwipeView.this.getVisibility()));
                    val = SwipeView.this.getWidth();
                    SwipeView.access$setFlinging(SwipeView.this, true);
                }

                // Returns false when the child is already at the target. Then nothing is recorded
                // and the tap check sees the value left from the last reset.
                if (access$getDragHelper(SwipeView.this).settleCapturedViewAt(val, 0)) {
                    Logger.log(Intrinsics.stringPlus("settleCapturedViewAt ", SwipeView.this.getVisibility()));
                    ViewCompat.postInvalidateOnAnimation(SwipeView.this);
                    SwipeView.access$setDraggedThreshold(SwipeView.this, false);
                    SwipeView.this.setPreFlingXPosition(SwipeView.this.getCurrentXPosition());
                    SwipeView.this.setCurrentXPosition(0);
                }
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Fires once, on the transition into idle after a release that sent the child to the
            // right edge. The listener is posted to the child's queue, so it runs after the
            // current callback returns.
            if (state != SwipeView.access$getDragState(SwipeView.this) && state == ViewDragHelper.STATE_IDLE && SwipeView.access$isFlinging(SwipeView.this)) {
                Logger.log(Intrinsics.stringPlus("onViewDragStateChanged ", SwipeView.this.getVisibility()));
                View slidingView = access$getSlidingViewOf(SwipeView.this);
                if (slidingView != null) {
                    Function0 listener = access$getOnSwipeListener(SwipeView.this);
                    slidingView.post(listener == null ? null : () -> invokeListener(listener));
                }

                SwipeView.access$setFlinging(SwipeView.this, false);
                SwipeView.this.setCurrentXPosition(0);
            }

            // Recorded on every call so the next transition can be compared against it.
            SwipeView.access$setDragState(SwipeView.this, state);
        }

        private  void invokeListener(Function0 listener) {
            listener.invoke();
        }
    }
}
