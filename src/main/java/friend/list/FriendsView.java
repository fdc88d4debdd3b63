package friend.list;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SessionData;

import app.dashboard.BaseView;

/**
 * Callbacks for the main workspace screen. onLeaveSessionFailed gets the response status, or 0
 * for a network failure.
 */
public interface FriendsView extends BaseView {
    void onSessionLeft(GenericModel result);

    void hideLoading();

    void onSessionLoaded (SessionData sessionData);

    void onSessionEmpty ();

    void onSessionError();

    void onLeaveSessionFailed(int status);
}
