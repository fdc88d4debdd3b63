package adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.td.upmood.R;
import com.td.upmood.ui.watchstats.sleep.DailySleepView;
import com.td.upmood.ui.watchstats.sleep.WeeklySleepView;

/**
 * Pages of the sleep screen (SleepDataView): the daily and the weekly sleep charts.
 */
public class LanguageAdapter extends FragmentPagerAdapter {
    Context context;

    public LanguageAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DailySleepView();
            case 1:
                return new WeeklySleepView();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.daily);
            case 1:
                return context.getString(R.string.weekly);
        }
        return null;
    }
}
