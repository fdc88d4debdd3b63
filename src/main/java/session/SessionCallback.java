package session;

import app.dashboard.BaseView;

import com.td.upmood.data.model.GenericModel;

/**
 * Outcome of joining or leaving a workspace session, reported by {@link SessionPresenter}. An error
 * carries the response status (0 when the request itself failed).
 */
public interface SessionCallback extends BaseView {

    void onJoinSuccess(GenericModel data);

    void onJoinError(int errorCode);

    void onLeaveSuccess(GenericModel data);

    void onLeaveError(int errorCode);
}
