package presenter;

import app.dashboard.BaseView;

import com.td.upmood.data.model.PublicSessionModel;
import com.td.upmood.data.model.ViewSessionModelData;

/**
 * Contract of the workspace session search: results from {@link AllStickersPresenter} and the
 * picks made in the recent-search and result lists.
 */
public interface LanguageAdapter extends BaseView {

    /** The search found sessions (status 200). */
    void onSearchSuccess(PublicSessionModel sessionList);

    /** The search found nothing (status 204). */
    void onNoRecordFound();

    /** The search failed; the text says why. */
    void showError(String error);

    /** A recent search term was tapped. */
    void setSearchText(String text);

    /** A session in the results was tapped. */
    void onSessionSelected(ViewSessionModelData session);
}
