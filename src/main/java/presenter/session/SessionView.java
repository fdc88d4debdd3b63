package presenter.session;

import app.dashboard.BaseView;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SessionData;
import com.td.upmood.data.model.ViewSessionModelData;

public interface SessionView extends BaseView {
  void showSession(SessionData session);

  void showEmptySession();

  void showViewSession(ViewSessionModelData sessionViewers);

  void showViewSessionUpdate(ViewSessionModelData sessionViewers);

  void showEmptyJoin();

  void showJoinedSession(SessionData session);

  void showJoinError();

  void showLoadError();

  void showFriendAdded(GenericModel data);

  void showFriendError(int errorCode);

  void showMessage(String message);

  void hideLoading();
}
