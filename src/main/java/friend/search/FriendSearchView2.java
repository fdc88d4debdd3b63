package friend.search;

import com.td.upmood.data.model.SearchUserResponse;

import app.dashboard.BaseView;

/**
 * Callbacks for the friend search screen. Success callbacks that take an id get back the user id
 * the caller passed in.
 */
public interface FriendSearchView2 extends BaseView {
    void onNextPageResult(SearchUserResponse searchUserResponse);

    void onSearchResult(SearchUserResponse searchUserResponse);

    void onSearchEmpty();

    void onNoMorePages();

    void onAddFriendSuccess(int id);

    void onAddFriendPending(int id);

    void onAcceptSuccess(int id);

    void onCancelSuccess(int id);

    void onCancelPending(int id);

    void onAddFriendError();

    void onSearchError();

    void onNextPageError();

    void onCancelError();
}
