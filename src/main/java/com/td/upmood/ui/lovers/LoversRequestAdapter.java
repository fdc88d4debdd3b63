/*
 * Shows pending lover requests as rows with a picture, a name and accept and reject buttons, and
 * passes the chosen request to a LoversRequestView. It also watches the RecyclerView's scrolling
 * and asks a LoadMoreListener for more rows when the last row comes into view. The loading flag
 * allows only one such request at a time, so the owner must call resetLoading after new data
 * arrives.
 */
package com.td.upmood.ui.lovers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.LoadMoreListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;
import com.td.upmood.data.model.LoversRequestModel;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import app.lover.LoversRequestView;

public class LoversRequestAdapter extends RecyclerView.Adapter<LoversRequestAdapter.RequestHolder> {

  List<LoversRequestModel.LoversRequestDataData> requests;
  Context context;
  LoversRequestView actionListener;

  private LoadMoreListener loadMoreListener;

  private  boolean loading;
  private int totalItemCount;
  private int lastVisibleItem;

  public LoversRequestAdapter(Context context, ArrayList<LoversRequestModel.LoversRequestDataData> requestList,
      LoversRequestView actionListener, RecyclerView recyclerView) {
    this.context = context;
    this.requests = requestList;
    this.actionListener = actionListener;

    // The RecyclerView must already have a LinearLayoutManager or this cast fails; its item count
    // and last visible position drive the load-more check.
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        totalItemCount = layoutManager.getItemCount();
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Load-more fires when the last item becomes visible; loading then stays true
        // until resetLoading is called, so the request is sent only once.
        if (lastVisibleItem == totalItemCount - 1) {
          if (!loading) {

            if (lastVisibleItem == totalItemCount - 1) {
              if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
              }
              // loading is set even when no listener is attached, so a listener set later is not
              // called until resetLoading runs.
              loading = true;
            }
          }
        }
      }
    });
  }

  @Override
  public RequestHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view =
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lovers_request, viewGroup,
            false);
    return new RequestHolder(view);
  }

  @Override
  public void onBindViewHolder(RequestHolder requestHolder, int i) {
    LoversRequestModel.LoversRequestDataData request = requests.get(i);

    RequestOptions options = new RequestOptions().placeholder(R.drawable.empty_profile);
    requestHolder.tvName.setText(request.getName());
    // Image paths are relative and are prefixed with the resource_url setting; empty_profile is
    // shown as the placeholder.
    Glide.with(context)
        .load(context.getString(R.string.resource_url) + request.getImage())
        .apply(options)
        .into(requestHolder.civImage);

    // Listeners are replaced on every bind because holders are recycled; each lambda captures this
    // row's request, so a tap acts on the item currently shown.
    requestHolder.btnAccept.setOnClickListener(view -> onAcceptClicked(request, view));
    requestHolder.btnReject.setOnClickListener(view -> onRejectClicked(request, view));
  }

  private void onAcceptClicked(LoversRequestModel.LoversRequestDataData request, View view) {
    actionListener.acceptRequest(request.getLoverId(), request);
  }

  private void onRejectClicked(LoversRequestModel.LoversRequestDataData request, View view) {
    actionListener.rejectRequest(request.getLoverId(), request);
  }

  @Override
  public int getItemCount() {
    // requests must not be null; the constructor and updateRequests store whatever list they are
    // given.
    return requests.size();
  }

  /**
   * Replaces the list reference outright; later changes to requestList show up after the next notify.
   */
  public void updateRequests(List<LoversRequestModel.LoversRequestDataData> requestList) {
    this.requests = requestList;
    notifyDataSetChanged();
  }

  public class RequestHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.civ_image)
    CircleImageView civImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.btn_reject)
    Button btnReject;

    public RequestHolder(View itemView) {
      super(itemView);
      // ButterKnife.bind fills the annotated fields through
      // LoversRequestAdapter$RequestHolder_ViewBinding.
      ButterKnife.bind(this, itemView);
    }
  }

  public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
    this.loadMoreListener = loadMoreListener;
  }

  public void resetLoading() {
    // Call this after a load finishes, so onLoadMore fires again the next time the last row is
    // reached.
    loading = false;
  }
}
