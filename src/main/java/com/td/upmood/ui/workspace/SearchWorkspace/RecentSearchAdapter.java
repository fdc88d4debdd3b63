/*
 * Adapter that lists recent search terms, one string per row, in the order of the list it is
 * given. Each row is inflated from the recent-item layout, and its holder gets its views from
 * Butter Knife. Tapping a row passes that row's term to the listener's setSearchText, so the
 * screen that owns the adapter fills its search box and runs the search. The owner calls
 * updateData after it reloads its saved terms.
 */
package com.td.upmood.ui.workspace.SearchWorkspace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;

import timber.log.Timber;

import java.util.ArrayList;

import presenter.LanguageAdapter;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentSearchHolder> {

    /**
     * Held by reference, not copied: the owning screen's list is shown directly, so any in-place
     * change appears at the next refresh.
     */
    ArrayList<String> items=new ArrayList<>();
    /**
     * Receives row taps; the search screen passes itself here.
     */
    LanguageAdapter listener;

    Context context;
    public RecentSearchAdapter(Context context, ArrayList<String> items, LanguageAdapter listener){
        this.context=context;
        this.items=items;
        this.listener=listener;
    }

    @NonNull
    @Override
    public RecentSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recent_layout, parent, false);
        return new RecentSearchHolder(view);
    }

    public class RecentSearchHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recent_search)
        TextView tvRecentSearch;
        @BindView(R.id.recent_item)
        RelativeLayout recentItem;

        public RecentSearchHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecentSearchHolder holder, int position) {
        holder.tvRecentSearch.setText(items.get(position));
        // The lambda captures the position from this bind, so a tap reports the term that sat at
        // that index when the row was last bound.
        holder.recentItem.setOnClickListener(view -> onItemClick(position,view));
        Timber.d("dataList adapter "+items.toString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks the term up again by position and hands the plain string to the listener, which starts
     * a search for it.
     */
    private void onItemClick(int position, View view){
        listener.setSearchText(items.get(position));
    }

    /**
     * Swaps in a new list reference and redraws every row, since no finer change notice is sent.
     */
    public void updateData(ArrayList<String> items){
        this.items=items;
        Timber.d("update data "+items.toString());
        Timber.d("update List "+this.items.toString());
        notifyDataSetChanged();
    }
}
