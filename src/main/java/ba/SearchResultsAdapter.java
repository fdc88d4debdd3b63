package ba;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.td.upmood.R;
import com.td.upmood.data.model.GroupSearchData;

import java.util.ArrayList;

import app.listener.LoadMoreListener;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Search results of the member picker. Tapping a row hands the member to the listener; scrolling
 * to the last row, or a new list laid out with its last row shown, asks the load-more listener for
 * the next page, once, until removeLoadingItem() is called (the view loads only while the server
 * names a next page).
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final MemberSelectionListener listener;
    private ArrayList<GroupSearchData> members;
    private LoadMoreListener loadMoreListener;
    private boolean loading;
    private final Runnable checkEnd;

    public SearchResultsAdapter(Context context, MemberSelectionListener listener, ArrayList<GroupSearchData> members,
                                RecyclerView recyclerView) {
        this.context = context;
        this.listener = listener;
        this.members = members;
        RecyclerView.OnScrollListener endOfList = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                if (layoutManager == null || loading || loadMoreListener == null || SearchResultsAdapter.this.members.isEmpty()) {
                    return;
                }
                if (layoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        };
        recyclerView.addOnScrollListener(endOfList);
        // A list that fits can't be scrolled, so a new list is checked once it has been laid out.
        checkEnd = () -> recyclerView.post(() -> endOfList.onScrolled(recyclerView, 0, 0));
    }

    public void setMembers(ArrayList<GroupSearchData> members) {
        this.members = members;
        notifyDataSetChanged();
        checkEnd.run();
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** Ends the page load; the next scroll to the end may load again. */
    public void removeLoadingItem() {
        if (loading) {
            loading = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_add_member, parent, false);
        // The layout wraps its width for the chosen-member strips; a result row fills the list.
        row.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return new MemberHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupSearchData member = members.get(position);
        MemberHolder memberHolder = (MemberHolder) holder;
        memberHolder.name.setText(member.getName());
        Glide.with(context).load(member.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.empty_profile))
                .into(memberHolder.image);
        memberHolder.itemView.setOnClickListener(v -> listener.onMemberSelected(member));
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final CircleImageView image;
        final TextView name;

        MemberHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.civ_member_image);
            name = itemView.findViewById(R.id.tv_member_name);
        }
    }
}
