/*
 * Builds the three tabs of the friends screen in a fixed order: index 0 is the friend list, 1 the
 * groups and 2 the pending requests. getItem, getPageTitle and getCount must agree on these
 * indices. Titles come from string resources through the stored context.
 */
package friend.search;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.td.upmood.R;
import com.td.upmood.ui.friend.friend_main.FriendView;
import com.td.upmood.ui.friend.pending.PendingView;
import com.td.upmood.ui.group.group_main.GroupView;

public class FriendPagerAdapter extends FragmentPagerAdapter {
    Context context;

    public FriendPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FriendView();
            case 1:
                return new GroupView();
            case 2:
                return new PendingView();
        }
        // Any index outside 0 to 2 gives null; getCount limits the pager to those three indices.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = -1;
        if (object instanceof FriendView) {
            position = 0;
        } else if (object instanceof GroupView) {
            position = 1;
        } else {
            // The pending page gets -1, which equals PagerAdapter.POSITION_UNCHANGED, so its
            // fragment is kept when notifyDataSetChanged runs.
            position = -1;
        }
        // Friend and group pages are always recreated; other pages keep their position value
        return position >= 0 ? PagerAdapter.POSITION_NONE : position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.friends);
            case 1:
                return context.getString(R.string.groups);
            case 2:
                return context.getString(R.string.pending);
        }
        return null;
    }
}
