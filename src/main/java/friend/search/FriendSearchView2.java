package friend.search;

import com.td.upmood.data.model.SearchUserResponse;

import app.dashboard.BaseView;

/**
 * Callbacks for the friend search screen. Success callbacks that take a position get back the list
 * position the caller passed in.
 */
public interface FriendSearchView2 extends BaseView {
    void onNextPageResult(SearchUserResponse searchUserResponse);

    void onSearchResult(SearchUserResponse searchUserResponse);

    void onSearchEmpty();

    void onNoMorePages();

    void onAddFriendSuccess(int position);

    void onAddFriendPending(int position);

    void onAcceptSuccess(int position);

    void onCancelSuccess(int position);

    void onCancelPending(int position);

    void onAddFriendError();

    void onSearchError();

    void onNextPageError();

    void onCancelError();
}
