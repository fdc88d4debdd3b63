package memberlist;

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
 * Members of the group being created or edited. When the list is scrolled to its last member the
 * load-more listener is asked once for the next page; setLoaded() allows the next request.
 */
public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberHolder> {

    private final Context context;
    private ArrayList<GroupSearchData> members;
    private LoadMoreListener loadMoreListener;
    private boolean loading;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            if (!(view.getLayoutManager() instanceof LinearLayoutManager) || loading || loadMoreListener == null) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            if (getItemCount() > 0 && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                loading = true;
                loadMoreListener.onLoadMore();
            }
        }
    };

    public MemberListAdapter(Context context, ArrayList<GroupSearchData> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    public void setMembers(ArrayList<GroupSearchData> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** A page was handled; scrolling to the end may load again. */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_add_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        GroupSearchData member = members.get(position);
        holder.name.setText(member.getName());
        Glide.with(context).load(member.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.empty_profile))
                .into(holder.image);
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
