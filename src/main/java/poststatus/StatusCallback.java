package poststatus;

import app.dashboard.BaseView;

/**
 * Status screen contract: the result of posting the profile status.
 */
public interface StatusCallback extends BaseView {

    /** The status was saved; the argument is the status code the server answered with. */
    void onPostSuccess(int response);

    void onPostFailed(String error);
}
