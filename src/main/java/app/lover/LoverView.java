package app.lover;

import com.td.upmood.data.model.GetLoverResponseData;

import app.dashboard.BaseView;

/**
 * Screen contract for one lover, with loading, error and empty states.
 */
public interface LoverView extends BaseView {
    void showLoading();
    void showLover(GetLoverResponseData body);
    void hideLoading();
    void showError(String message);
    void showEmpty();
}
