package ba;

import com.td.upmood.data.model.GroupSearch;

import app.dashboard.BaseView;

/**
 * Member picker contract: friends found for the typed keyword, page by page.
 */
public interface GroupSearchView extends BaseView {

    /** The first page for a keyword. */
    void onSearchResult(GroupSearch groupSearch);

    /** A further page for the same keyword. */
    void onMoreSearchResults(GroupSearch groupSearch);

    /** A further page could not be loaded; the loading row goes away. */
    void hideLoadingMore();

    /** Nobody matches the keyword. */
    void showSearchPrompt();

    void showLoadFailure();
}
