package friend.presenter;

import com.td.upmood.data.model.GetUserConnectedFriendsDataData;
import com.td.upmood.ui.friend.friend_main.FriendView;

/**
 * Opens a friend picked in the friend list: the full profile with the mood details when the
 * friend shares their mood, the private profile otherwise. FriendsAdapter decides which.
 */
public class FriendPresenter {

    private final FriendView view;

    public FriendPresenter(FriendView view) {
        this.view = view;
    }

    /** The friend shares their mood: open the full friend profile. */
    public void showMoodDetail(GetUserConnectedFriendsDataData friend) {
        view.openFriendProfile(friend);
    }

    /** The friend hides their mood: open the private profile (name and picture only). */
    public void showProfile(GetUserConnectedFriendsDataData friend) {
        view.showPrivateFriendProfile(friend);
    }
}
