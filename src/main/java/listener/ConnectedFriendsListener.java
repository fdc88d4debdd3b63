package listener;

import com.td.upmood.data.model.GetUserConnectedFriendsDataData;

/**
 * Receives a connected friend's data when it is first loaded and when it changes.
 */
public interface ConnectedFriendsListener {

    void onConnectedFriendsLoaded(GetUserConnectedFriendsDataData user);

    void onConnectedFriendsUpdated(GetUserConnectedFriendsDataData user);
}
