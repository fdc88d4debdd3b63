package friendlist;

import com.td.upmood.data.model.GetUserConnectedFriendsDataData;

/**
 * Opens a friend picked in the friend list: the full profile when the friend shares their mood, the
 * private profile (name and picture only) otherwise.
 */
public interface FriendActionListener {

    /** Opens the friend's full profile with the mood details. */
    void openFriendProfile(GetUserConnectedFriendsDataData data);

    /** Opens the friend's private profile. */
    void showPrivateFriendProfile(GetUserConnectedFriendsDataData data);
}
