package app.lover;

import com.td.upmood.data.model.GetLoverResponseData;

import app.dashboard.BaseView;

/**
 * Screen contract for one lover, with no-lover, error, empty and failed-removal states.
 */
public interface LoverView extends BaseView {
    void showRemoveFailed();
    void showLover(GetLoverResponseData body);
    void showNoLover();
    void showError(String message);
    void showEmpty();
}
