package friend.list;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SessionData;

import app.dashboard.BaseView;

/**
 * Callbacks for the friend list screen. onFriendsError gets the response status, or 0 for a
 * network failure.
 */
public interface FriendsView extends BaseView {
    void onFriendsLoaded(GenericModel friend);

    void hideLoading();

    void onSessionLoaded (SessionData sessionData);

    void onSessionEmpty ();

    void onSessionError();

    void onFriendsError(int status);
}
