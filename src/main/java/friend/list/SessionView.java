package friend.list;

import com.td.upmood.data.model.ViewSessionModelData;

/**
 * Callbacks for opening a session, or leaving it with or without a passcode.
 */
public interface SessionView {
    void openSession(ViewSessionModelData viewSessionModelData);
    void askLeavePasscode(ViewSessionModelData viewSessionModelData);
    void leaveSession(String sessionId);
}
