/*
 * Callbacks SessionPresenter drives with session pages, errors, loading state and leave outcomes.
 * askLeavePasscode, openSession and leaveSession are never called by that presenter.
 */
package presenter.session;

import app.dashboard.BaseView;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SessionData;
import com.td.upmood.data.model.ViewSessionModelData;

public interface SessionView extends BaseView {
  void showSession(SessionData session);

  void showEmptySession();

  void askLeavePasscode(ViewSessionModelData session);

  void openSession(ViewSessionModelData session);

  void onNoMoreSessions();

  void appendSessions(SessionData session);

  void onNextPageFailed();

  void showLoadError();

  void onSessionLeft(GenericModel data);

  /**
   * Receives the response status, or 0 when the request itself failed.
   */
  void onLeaveSessionFailed(int errorCode);

  void leaveSession(String sessionId);

  void hideLoading();
}
