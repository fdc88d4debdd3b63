package mvp;

import android.content.Context;

import api.UpmoodApi;
import app.dashboard.BasePresenter;

/**
 * Presenter of the watch settings screen; it holds the API and the disposables the screen's
 * lifecycle detaches.
 */
public class WatchSettingsPresenter extends BasePresenter<WatchSettingsMvpView> {

    public WatchSettingsPresenter(Context context, WatchSettingsMvpView view, UpmoodApi repository) {
        super(context, view, repository);
    }
}
