/*
 * A ViewPager whose finger swiping can be switched off while page changes made in code still work,
 * and which reports a screen name to ScreenTracker on each setCurrentItem call. The pagingEnabled
 * flag, changed only through setPagingEnabled, gates both touch entry points, and every page
 * change through setCurrentItem is an immediate jump.
 */
package com.td.upmood.ui.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.td.upmood.ui.account.AccountView;
import com.td.upmood.ui.bluetooth.BluetoothView;
import com.td.upmood.ui.friend.friend_dashboard.FriendDashboardView;
import com.td.upmood.ui.notification.NotificationView;
import com.td.upmood.ui.profile.ProfileView;

import tracking.ScreenTracker;

/**
 * This viewpager has the option to switch on and off the swiping behavior.
 */
public class ToggleSwipingViewPager extends ViewPager {

    /**
     * Starts true, so a new pager swipes normally until setPagingEnabled(false).
     */
    private boolean pagingEnabled = true;

    public ToggleSwipingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public int getCurrentItem(){
        return super.getCurrentItem();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, returning false lets child views keep their touches and the pager never
        // starts a drag.
        if(this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(this.pagingEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // smoothScroll is not forwarded, so the jump is immediate whatever the caller passed.
        super.setCurrentItem(item, false);

        // Positions 0 to 4 map to a screen class's simple name; any other position leaves name
        // null, and that null is passed on unchanged.
        String name = null;
        switch (item) {
            case 0:
                name = ProfileView.class.getSimpleName();
                break;
            case 1:
                name = FriendDashboardView.class.getSimpleName();
                break;
            case 2:
                name = BluetoothView.class.getSimpleName();
                break;
            case 3:
                name = NotificationView.class.getSimpleName();
                break;
            case 4:
                name = AccountView.class.getSimpleName();
                break;
        }
        ScreenTracker.setCurrentScreen(name);
    }


    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
