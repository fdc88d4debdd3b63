package app.logout;

import app.dashboard.BaseView;

public interface LogoutView extends BaseView {

    /**
     * Called once the logout request has finished and the view should leave the logged-in state.
     */
    void onLogoutSuccess();

    void onLogoutFailed();

}
