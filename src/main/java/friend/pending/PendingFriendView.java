package friend.pending;

import com.td.upmood.data.model.PendingRequestDataData;

import app.dashboard.BaseView;

import java.util.List;

/**
 * Screen contract for pending requests and suggestions. nextLink is passed along with each page
 * for paging.
 */
public interface PendingFriendView extends BaseView {
    void showRefresh();
    void hideRefresh();
    void showLoading();
    void hideLoading();
    void showPendingRequests(List<PendingRequestDataData> list, String nextLink);
    void showSuggestions(List<PendingRequestDataData> list, String nextLink);
    void showEmptyState();
    /**
     * Called after a request is accepted or removed, so the screen can drop that entry.
     */
    void onRequestAccepted(PendingRequestDataData pendingRequestDataData);
    void onRequestRemoved(PendingRequestDataData pendingRequestDataData);

}
