package app.lover;

import com.td.upmood.data.model.LoversRequestModel;

import app.dashboard.BaseView;

public interface LoversRequestView extends BaseView {

    void showRequests(LoversRequestModel body);

    void appendRequests(LoversRequestModel body);

    void showRequestsEmpty();

    void showRequestError(String error);

    void onNextPageFailed();

    void showRejectFailed();

    /**
     * rejectRequest and acceptRequest take the request's lover id; removeRequest finds the item by
     * its data instead.
     */
    void rejectRequest(int loverId, LoversRequestModel.LoversRequestDataData data);

    void removeRequest(LoversRequestModel.LoversRequestDataData request);

    void acceptRequest(int loverId, LoversRequestModel.LoversRequestDataData data);

    void onRequestRejected(LoversRequestModel.LoversRequestDataData data);

    void showAcceptFailed();

}
