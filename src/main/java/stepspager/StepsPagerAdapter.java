package stepspager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.td.upmood.R;
import com.td.upmood.ui.watchstats.fitness.steps.MonthlyStepsView;
import com.td.upmood.ui.watchstats.fitness.steps.WeeklyStepsView;
import com.td.upmood.ui.watchstats.fitness.steps.YearlyStepsView;

/**
 * Pages of the steps chart: weekly, monthly and yearly.
 */
public class StepsPagerAdapter extends FragmentPagerAdapter {
    Context context;

    public StepsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new WeeklyStepsView();
            case 1:
                return new MonthlyStepsView();
            case 2:
                return new YearlyStepsView();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.weekly);
            case 1:
                return context.getString(R.string.monthly);
            case 2:
                return context.getString(R.string.yearly);
        }
        return null;
    }
}
