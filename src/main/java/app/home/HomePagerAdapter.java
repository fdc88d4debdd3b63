/*
 * Builds the home screen's five pager pages once, in the constructor, and hands them to the state
 * pager by index. Each page is a HostFragment wrapping one screen view. The third page is chosen
 * by the bluetoothMode flag, which is fixed at construction, so a different mode needs a new
 * adapter.
 */
package app.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.td.upmood.ui.account.AccountView;
import com.td.upmood.ui.bluetooth.BluetoothView;
import com.td.upmood.ui.friend.friend_dashboard.FriendDashboardView;
import com.td.upmood.ui.moodmix.main.MoodMixView;
import com.td.upmood.ui.notification.NotificationView;
import com.td.upmood.ui.profile.ProfileView;

import ui.host.HostFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Filled only by initFragments, so getCount is always 5 and getItem returns the same instance
     * for a given position on every call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Context context;
    private final boolean bluetoothMode;


    public HomePagerAdapter(Context context, FragmentManager fm, final boolean bluetoothMode) {
        super(fm);
        this.context = context;

        this.bluetoothMode = bluetoothMode;
        initFragments();
    }

    private void initFragments() {

        fragments.add(HostFragment.newInstance(new ProfileView()));
        fragments.add(HostFragment.newInstance(new FriendDashboardView()));
        // Position 2 holds BluetoothView when bluetoothMode is true and MoodMixView otherwise; the
        // other four positions never depend on the flag.
        fragments.add((bluetoothMode) ? HostFragment.newInstance(new BluetoothView()) :  HostFragment.newInstance(new MoodMixView()) );
        fragments.add(HostFragment.newInstance(new NotificationView()));
        fragments.add(HostFragment.newInstance(new AccountView()));
    }

    @Override
    public Fragment getItem(int position) {
        // An index outside 0 to 4 throws from the list, since nothing here bounds-checks it.
        return fragments.get(position);
    }

    @Override
    public int getCount() {

        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Positions 2, 3 and 4 fall through to one shared title, and any position outside 0 to 4
        // returns null.
        switch (position) {
            case 0:
                return "Connected";
            case 1:
                return "Favorite";
            case 2:
            case 3:
            case 4:
                return "Request";
        }

        return null;
    }


}
