/*
 * Drives the tab strip above the sticker pager: one tab per owned emoji set, showing the set's
 * icon. Tapping a tab moves the ViewPager to that tab's index. A scroll listener on the strip asks
 * the LoadMoreListener for more sets when the last tab becomes visible, then blocks further
 * requests until resetLoading is called.
 */
package send.reaction.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.td.upmood.R;
import com.td.upmood.data.model.send_reaction.owned_emoji_set.OwnedEmojiSetModel;

import java.util.List;

import logging.Logger;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import app.listener.LoadMoreListener;

public class EmojiSetTabAdapter extends RecyclerTabLayout.Adapter<EmojiSetTabAdapter.CategoryViewHolder> {
    private List<OwnedEmojiSetModel> emojiSets;
    Context context;
    private EmojiSetPagerAdapter pagerAdapter;

    private int lastVisibleItem;
    private int totalItemCount;
    private int visibleThreshold = 5;

    private LoadMoreListener loadMoreListener;
    /**
     * Latch for paging: set when the end is reached, cleared only by resetLoading.
     */
    private boolean loading;


    public EmojiSetTabAdapter(Context context, ViewPager viewPager, List<OwnedEmojiSetModel> emojiSets, RecyclerTabLayout recyclerView) {
        super(viewPager);
        this.context = context;
        // mViewPager comes from the RecyclerTabLayout adapter base; the pager's adapter must be an
        // EmojiSetPagerAdapter, or not yet set, when this runs, or the cast throws.
        this.pagerAdapter = (EmojiSetPagerAdapter) mViewPager.getAdapter();
        this.emojiSets = emojiSets;

        // Needs a LinearLayoutManager already attached to the tab layout; any other type fails the
        // cast.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // asks for the next page once the last tab has scrolled into view
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount           = layoutManager.getItemCount();
                lastVisibleItem         = layoutManager.findLastVisibleItemPosition();
                Logger.log("total ItemCount " + totalItemCount);
                Logger.log("lastVisibleItem " + lastVisibleItem);
                Logger.log("isLoading " + loading);

                // Example: with 8 tabs, showing tab 7 triggers; the flag is then set even with no
                // listener, so nothing more is requested until resetLoading.
                if (!loading && lastVisibleItem == totalItemCount-1) {
                    Logger.log("yes on load more");
                    if (loadMoreListener != null){
                        Logger.log("yes on load more not null");
                        loadMoreListener.onLoadMore();
                    }
                    loading = true;
                }
            }
        });
    }

    public void resetLoading(){
        loading = false;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImage;

        public CategoryViewHolder(final View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.iv_sticker_category);
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Uses the tab's adapter position as the page index, so tab order and page
                    // order must come from the same list order.
                    getViewPager().setCurrentItem(getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return emojiSets.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // The same drawable is shown while loading and when the load fails.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_account_created)
                .placeholder(R.drawable.ic_account_created);

        OwnedEmojiSetModel t = emojiSets.get(position);
        String setName = t.getSetName();
        String filePath = t.getFilepath();
        // The icon URL is the resource_url string resource with the set's filepath appended.
        Logger.log("IMAGE"+context.getString(R.string.resource_url) + filePath);

        Glide.with(context)
                .load(context.getString(R.string.resource_url) + filePath)
                .apply(options)
                .into(holder.iconImage);
    }

    @Override
    public EmojiSetTabAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_category, parent, false);
        EmojiSetTabAdapter.CategoryViewHolder holder = new EmojiSetTabAdapter.CategoryViewHolder(view);
        return holder;
    }
}
