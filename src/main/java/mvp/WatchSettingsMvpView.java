package mvp;

import app.dashboard.BaseView;

/**
 * Contract of the watch settings screen. The settings travel over Bluetooth through the dashboard,
 * so the screen takes only the common {@link BaseView} callbacks from its presenter.
 */
public interface WatchSettingsMvpView extends BaseView {
}
