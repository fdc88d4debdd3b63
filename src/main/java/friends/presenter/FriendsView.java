/*
 * Callbacks the presenter uses to report search results or the empty state, next pages or the end
 * of paging, the outcome of a lover request, and error messages; FriendsPresenter never calls
 * onRequestLoverClicked.
 */
package friends.presenter;

import app.dashboard.BaseView;

import com.td.upmood.data.model.GetUserConnectedFriends;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;

public interface FriendsView extends BaseView {
        void showFriends(GetUserConnectedFriends friends);
        void onRequestLoverClicked(GetUserConnectedFriendsDataData friend);
        void showError(String errorMesage);
        void showLoverRequestError(String error);
        void onLoverRequestSent(GetUserConnectedFriendsDataData friend);
        void showNextPage(GetUserConnectedFriends friends);
        void showNoContent();
        void showNoMorePages();
}
