package adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.td.upmood.ui.speaker.speakersetup.SpeakerSetupMainView;
import com.td.upmood.ui.speaker.speakersetup.ThirdSetupView;

/**
 * Pages of the speaker connect pager in SpeakerView: two setup steps, then the scan page
 * (ThirdSetupView) on which a found speaker is picked. SpeakerView hides its "next" button on the
 * last page.
 */
public class SpeakerPagerAdapter extends FragmentStatePagerAdapter {

    public static final int PAGE_COUNT = 3;

    Context context;

    public SpeakerPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == PAGE_COUNT - 1) {
            return new ThirdSetupView();
        }
        return new SpeakerSetupMainView();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
