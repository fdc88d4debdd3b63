package friend.search;

import com.td.upmood.data.model.SearchUserResponseDataData;

/**
 * View callbacks for a friend list, addressed by item position.
 */
public interface FriendListView {
    void onSearchDataLoaded(SearchUserResponseDataData searchUserResponseDataData);

    void onFriendNameUpdate(int position, String fullname);

    void onFriendStatus(int position, int status);

    void onFriendAccept(int position, int id);

    void onFriendInfo(String name, String status);

    /**
     * Receives the total user count and the friend count together.
     */
    void onFriendCountLoaded(int totalUsers, int totalFriends);
}
