/*
 * Supplies three calorie fragments, for weekly, monthly and yearly views, together with their
 * localized titles. getItem and getPageTitle map the same indexes 0 to 2, and getCount keeps the
 * pager within that range.
 */
package ui.watchstats.calories;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.td.upmood.R;
import com.td.upmood.ui.watchstats.fitness.calories.MonthlyCaloriesView;
import com.td.upmood.ui.watchstats.fitness.calories.WeeklyCaloriesView;
import com.td.upmood.ui.watchstats.fitness.calories.YearlyCaloriesView;

/**
 * Calories Fragments Pager Adapter creation
 */

public class CaloriesPagerAdapter extends FragmentPagerAdapter {
    /**
     * Used only to resolve the page title strings.
     */
    Context context;

    public CaloriesPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new WeeklyCaloriesView();
            case 1:
                return new MonthlyCaloriesView();
            case 2:
                return new YearlyCaloriesView();
            default:
                // Positions outside 0 to 2 yield null; getCount returning 3 keeps the pager from
                // asking for them.
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem and getPageTitle, or the pager receives null
        // pages or titles.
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
