package friend.pending;

import com.td.upmood.data.model.PendingRequestDataData;

import app.dashboard.BaseView;

import java.util.List;

/**
 * Screen contract for pending friend requests. nextLink is passed along with each page
 * for paging.
 */
public interface PendingFriendView extends BaseView {
    void showAcceptFailed();
    void showIgnoreFailed();
    void showServerError();
    void hideLoading();
    void appendPendingRequests(List<PendingRequestDataData> list, String nextLink);
    void showPendingRequests(List<PendingRequestDataData> list, String nextLink);
    void showEmptyState();
    /**
     * Called after a request is accepted or removed, so the screen can drop that entry.
     */
    void onRequestAccepted(PendingRequestDataData pendingRequestDataData);
    void onRequestRemoved(PendingRequestDataData pendingRequestDataData);

}
