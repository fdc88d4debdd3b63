/*
 * Shows pending friend requests in a RecyclerView, one row per request with a name, a round avatar
 * loaded by Glide, and accept and refuse buttons. Button taps and row taps are forwarded to the
 * PendingView with the request and its id, so the adapter never changes the list on those actions.
 * Paging uses a one-shot latch: a scroll listener calls the LoadMoreListener when the last row
 * shows, then blocks further calls until resetLoading is called.
 */
package friend.pending;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.td.upmood.R;
import com.td.upmood.data.model.PendingRequestDataData;
import com.td.upmood.ui.friend.pending.PendingView;

import de.hdodenhof.circleimageview.CircleImageView;

import logging.Logger;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.Glide;

import app.listener.LoadMoreListener;

public class PendingFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PendingRequestDataData> pendingRequests;
    private Context context;
    private PendingView pendingView;

    private int lastVisibleItem;
    private int totalItemCount;
    private int visibleThreshold = 5;

    private LoadMoreListener loadMoreListener;
    /**
     * True from the moment a page is requested until resetLoading; while true, reaching the end
     * again does not call the listener.
     */
    private boolean loading;

    public PendingFriendAdapter(Context context, PendingView pendingView, List<PendingRequestDataData> pendingRequests, RecyclerView recyclerView) {
        this.context = context;
        this.pendingView = pendingView;
        this.pendingRequests = pendingRequests;

        // The RecyclerView must already have a LinearLayoutManager set, or this cast fails or the
        // scroll listener later hits a null manager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // asks for the next page once the last item has scrolled into view
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                Logger.log("total ItemCount " + totalItemCount);
                Logger.log("lastVisibleItem " + lastVisibleItem);

                // Example: with 10 rows, the check fires once position 9 is visible. With no rows,
                // findLastVisibleItemPosition gives RecyclerView.NO_POSITION (-1), which equals 0
                // - 1, so an empty list also asks for more.
                if (!loading && lastVisibleItem == totalItemCount-1) {
                    Logger.log("yes on load more");
                    if (loadMoreListener != null){
                        Logger.log("yes on load more not null");
                        loadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so without a listener paging stays
                    // blocked until resetLoading.
                    loading = true;
                }
            }
        });
    }

    private void onAcceptClicked(PendingRequestDataData data, View view){
        pendingView.acceptFriendRequest(data, data.getId());
    }

    private void onRefuseClicked(PendingRequestDataData data, View view){
        pendingView.ignoreFriendRequest(data, data.getId());
    }

    public void clearAll(){
        // Size is read before clear, since afterwards it is 0; for example 7 rows gives
        // notifyItemRangeRemoved(0, 7). The list is the caller's own object, so the caller's list
        // is emptied too.
        int size = this.pendingRequests.size();
        this.pendingRequests.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void resetLoading(){
        loading = false;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Only the reference changes; the caller has to send a notify call for rows to redraw.
     */
    public void setPendingRequests(List<PendingRequestDataData> pendingRequests) {
        this.pendingRequests = pendingRequests;
    }

    public class PendingViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        CircleImageView avatarImage;
        Button acceptButton;
        Button refuseButton;
        LinearLayout requestLayout;

        public PendingViewHolder(View itemView) {
            super(itemView);
            avatarImage = (CircleImageView) itemView.findViewById(R.id.civ_pending_friend_image);
            nameText = (TextView) itemView.findViewById(R.id.tv_pending_friend_name);
            acceptButton = (Button) itemView.findViewById(R.id.btn_accept);
            refuseButton = (Button) itemView.findViewById(R.id.btn_refuse);
            requestLayout = (LinearLayout) itemView.findViewById(R.id.ll_pending_friend_request);
        }
    }
    @Override
    public int getItemCount() {
        return pendingRequests.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.empty_profile);

        // The cast holds because onCreateViewHolder builds only PendingViewHolder instances.
        PendingViewHolder h = (PendingViewHolder) holder;
        PendingRequestDataData t = pendingRequests.get(position);

        h.nameText.setText(t.getName());

        Glide.with(context)
                .load(t.getImage())
                .apply(options)
                .into(h.avatarImage);

        // Listeners are set on every bind because holders are recycled; each lambda captures the
        // request bound here, so a reused row never acts on its previous request.
        h.acceptButton.setOnClickListener(v -> onAcceptClicked(t, v));
        h.refuseButton.setOnClickListener(v -> onRefuseClicked(t, v));
        h.requestLayout.setClickable(true);
        h.requestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingView.openStrangerProfile(t.getName(), t.getImage(), t.getId());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_friend_list_pending, parent, false);
        PendingViewHolder holder = new PendingViewHolder(view);
        return holder;
    }
}
