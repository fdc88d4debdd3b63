package va;

import app.dashboard.BaseView;

import com.td.upmood.data.model.GenericModel;

/**
 * Outcome of saving a user setting through {@link LanguageAdapter} (notification settings screen).
 */
public interface AllStickersPresenter extends BaseView {

    /** The server accepted the setting. */
    void onUpdateSuccess(GenericModel genericModel);

    /** Saving the setting failed. */
    void showUpdateError();
}
