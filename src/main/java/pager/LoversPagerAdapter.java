package pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.td.upmood.R;
import com.td.upmood.ui.lovers.LoversRequestView;
import com.td.upmood.ui.lovers.main.LoversView;

/**
 * Pages of the lovers dashboard: the current lover (0) and the pending lover requests (1).
 */
public class LoversPagerAdapter extends FragmentStatePagerAdapter {
    Context context;

    public LoversPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LoversView();
            case 1:
                return new LoversRequestView();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Rebuilds both pages on notifyDataSetChanged, so an accepted request shows up on the lover
     * page.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.lovers);
            case 1:
                return context.getString(R.string.pending);
        }
        return null;
    }
}
