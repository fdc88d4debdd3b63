package setupcontract;

import app.dashboard.BaseView;

/**
 * Contract of the setup screen, where a new user picks a basic emoji set. The emoji sets and load
 * errors come through the {@link BaseView} callbacks showEmojiSets and showError(int).
 */
public interface SetupMvpView extends BaseView {

    /** The chosen set was saved; the profile status is saved next. */
    void onEmojiChanged();

    /** The profile status was saved: setup is done. */
    void navigateToDashboard();

    /** The logout answered 200: the local session is cleared. */
    void clearSession();

    /** Saving the chosen set failed. */
    void showSaveError();

    /** Saving the profile status failed to reach the server. */
    void showConnectionError();
}
