package app.lover;

import com.td.upmood.data.model.LoversRequestModel;

import app.dashboard.BaseView;

public interface LoversRequestView extends BaseView {

    void showRequests(LoversRequestModel body);

    void appendRequests(LoversRequestModel body);

    void showRequestsEmpty();

    void showRequestError(String error);

    void showRefreshing();

    void hideRefreshing();

    /**
     * updateRequestAt and replaceRequestAt take a list position; removeRequest finds the item by
     * its data instead.
     */
    void updateRequestAt(int position, LoversRequestModel.LoversRequestDataData data);

    void removeRequest(LoversRequestModel.LoversRequestDataData request);

    void replaceRequestAt(int position, LoversRequestModel.LoversRequestDataData data);

    void showAccepted(LoversRequestModel.LoversRequestDataData data);

    void showSent();

}
