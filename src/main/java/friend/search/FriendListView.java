package friend.search;

import com.td.upmood.data.model.SearchUserResponseDataData;

/**
 * Row taps of the friend search results; a position indexes the results list.
 */
public interface FriendListView {
    void openStrangerProfile(SearchUserResponseDataData searchUserResponseDataData);

    void openFriendProfile(int friendId, String mode);

    void addFriend(int position, int friendId);

    void acceptFriend(int position, int friendId);

    void openPrivateProfile(String name, String imagePath);

    void cancelFriendRequest(int position, int friendId);
}
