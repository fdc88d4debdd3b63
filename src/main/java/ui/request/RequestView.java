/*
 * Callbacks RequestPresenter uses to report the outcome of a plan request.
 */
package ui.request;

import app.dashboard.BaseView;

public interface RequestView extends BaseView {
    void onSuccess();
    void onFailure();
}
