/*
 * Display callbacks for a friends screen: the friend list, loading, errors, an empty state, a
 * removal at a list position with a message, and one friend's details.
 */
package friend.ui;

import com.td.upmood.data.model.GetUserConnectedFriends;

import app.dashboard.BaseView;

public interface FriendsView extends BaseView {

    void showFriendsList(GetUserConnectedFriends getUserConnectedFriendsData);
    void showLoading();
    void hideLoading();
    void showError(String error);
    void showEmptyState();
    void onFriendRemoved(int position, String message);
    void showFriendDetails(GetUserConnectedFriends friendData);

}
