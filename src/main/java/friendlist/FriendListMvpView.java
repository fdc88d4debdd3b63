package friendlist;

import com.td.upmood.data.model.GetUserConnectedFriends;

import app.dashboard.BaseView;

/**
 * What FriendListPresenter reports to the friend list screen: the first page of connected friends,
 * further pages, an empty list, failures, and the result of removing a friend.
 */
public interface FriendListMvpView extends BaseView {

    /** The first page of connected friends arrived. */
    void displayFriends(GetUserConnectedFriends friends);

    /** A further page arrived; it is appended to the friends shown. */
    void displayMoreFriends(GetUserConnectedFriends friends);

    /** The user has no connected friends. */
    void showNoFriends();

    /** The friend list could not be loaded. */
    void showUnableToConnect();

    /** Loading a further page failed; the list may ask again. */
    void resetLoadMore();

    /** The friend at the given position was removed. */
    void onFriendRemoved(int position, String name);

    /** Removing the friend failed; the argument is the friend's name. */
    void showRemoveError(String message);
}
