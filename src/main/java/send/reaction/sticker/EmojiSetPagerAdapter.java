/*
 * Supplies the sticker pager with one StickerListDisplayFragment per owned emoji set, built from
 * the set's name and its index. Because getItemPosition reports every page as gone, a
 * notifyDataSetChanged after setEmojiSets recreates all fragments from the new list.
 */
package send.reaction.sticker;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.td.upmood.data.model.send_reaction.owned_emoji_set.OwnedEmojiSetModel;
import com.td.upmood.ui.send_reaction.StickerListDisplayFragment;

import java.util.List;

public class EmojiSetPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private List<OwnedEmojiSetModel> emojiSets;

    public EmojiSetPagerAdapter(Context context, FragmentManager fm, List<OwnedEmojiSetModel> emojiSets) {
        super(fm);
        this.context = context;
        this.emojiSets = emojiSets;
    }

    @Override
    public Fragment getItem(int position) {
        return StickerListDisplayFragment.newInstance(emojiSets.get(position).getSetName(), position);
    }

    /**
     * Replaces only the reference; getCount and getItem read the new list once the pager is
     * notified.
     */
    public void setEmojiSets(List<OwnedEmojiSetModel> emojiSets) {
        this.emojiSets = emojiSets;
    }

    @Override
    public int getCount() {
        return emojiSets.size();
    }

    // every page is treated as changed so the pager rebuilds them
    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }
}
