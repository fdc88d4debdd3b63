package friend.list;

import com.td.upmood.data.model.ViewSessionModelData;

/**
 * Callbacks for showing or updating a viewed session, or an error message.
 */
public interface SessionView {
    void showSessionUpdate(ViewSessionModelData viewSessionModelData);
    void showSessionDetail(ViewSessionModelData viewSessionModelData);
    void showError(String message);
}
