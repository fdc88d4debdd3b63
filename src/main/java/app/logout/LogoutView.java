package app.logout;

import app.dashboard.BaseView;

public interface LogoutView extends BaseView {

    /**
     * Called once the feedback has been sent and the view should close the form.
     */
    void onFeedbackSent();

    void onFeedbackFailed();

}
