package com.td.upmood.ui.breathing;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * This behaviour automatically closes the bottom sheet when a touch outside the view bounds has been detected.
 *
 */
public class AutoCloseBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V>
{
    public AutoCloseBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs before the base behaviour sees the touch, so a tap outside an expanded sheet starts the
     * collapse and is then still passed on unchanged.
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event)
    {
        if((event.getAction() == MotionEvent.ACTION_DOWN) && getState() == STATE_EXPANDED) { // Check if we are already fully expanded
            Rect outRect = new Rect();
            child.getGlobalVisibleRect(outRect); //Obtain the sheet bounds

            // Raw coordinates are screen-based, matching the global rect; view-local getX/getY
            // would not line up.
            if(!outRect.contains((int)event.getRawX(), (int)event.getRawY())) // detected event outside the sheet view.
                setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
