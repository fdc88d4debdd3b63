/*
 * Supplies the two pages of the sticker shop pager, latest stickers first and all stickers second,
 * with tab titles read from string resources through the stored context.
 */
package stickers.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.td.upmood.R;
import com.td.upmood.ui.stickers.sticker_shop.all_stickers.AllStickersView;
import com.td.upmood.ui.stickers.sticker_shop.latest_stickers.LatestStickersView;

public class StickerPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public StickerPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;

    }

    @Override
    public Fragment getItem(int position) {
        switch(position){
            case 0:
                return new LatestStickersView();
            case 1:
                return new AllStickersView();
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle; positions above 1 would get a null
        // fragment.
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager to drop and recreate every page when notifyDataSetChanged
        // is called, instead of keeping the existing fragments.
        return POSITION_NONE;
    }
    // This determines the title for each tab
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must stay in the same order as the fragments returned by getItem().
        switch(position){
            case 0:
                return context.getString(R.string.latest_stickers);

            case 1:
                return context.getString(R.string.all_stickers);
            default:
                return null;
        }

    }

}
