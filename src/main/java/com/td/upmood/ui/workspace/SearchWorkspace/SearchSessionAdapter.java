/*
 * Adapter that shows search results, one session per row, with its session name and company name.
 * Rows are inflated from the search-session layout and their views are bound by Butter Knife in
 * the holder. The list is kept by reference, so the search screen refreshes results by clearing
 * and refilling that same list and then notifying the adapter. Tapping a row hands the whole
 * session object to the listener's onSessionSelected, which opens the session's details.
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
import com.td.upmood.data.model.ViewSessionModelData;

import java.util.ArrayList;

import presenter.LanguageAdapter;

public class SearchSessionAdapter extends RecyclerView.Adapter<SearchSessionAdapter.MyHolder> {

    /**
     * The same list instance the caller passes in; the search screen edits it in place rather than
     * handing over a new one.
     */
    ArrayList<ViewSessionModelData> items=new ArrayList<>();
    LanguageAdapter listener;

    Context context;
    public SearchSessionAdapter(Context context, ArrayList<ViewSessionModelData> items, LanguageAdapter listener){
        this.context=context;
        this.items=items;
        this.listener=listener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_session_layout, parent, false);
        return new MyHolder(view);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_search_session_name)
        TextView tvSessionName;

        @BindView(R.id.tv_search_company_name)
        TextView tvCompanyName;

        @BindView(R.id.rl_search_session)
        RelativeLayout rlSearchView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Both text fields come straight from the session object, with no formatting or fallback
        // here.
        ViewSessionModelData item = items.get(position);
        holder.tvSessionName.setText(item.getSessionName());
        holder.tvCompanyName.setText(item.getCompanyName());
        // The position is fixed when the row is bound, so a tap reports whichever session is at
        // that index in the list at tap time.
        holder.rlSearchView.setOnClickListener(view -> onItemClick(position,view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Forwards the full session object, not just its name, so the listener can build the details
     * view from it.
     */
    private void onItemClick(int position, View view){
        listener.onSessionSelected(items.get(position));
    }
}
