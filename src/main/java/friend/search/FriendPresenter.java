/*
 * Sends the friend search screen's requests to the repository: a first search by name, further
 * pages of that search, and adding, accepting or cancelling a friend request by user id. Each
 * method reads the inherited token, runs one request and turns the response status into a
 * FriendSearchView2 callback. The row position given by the caller is never sent to the API. It
 * only comes back in success or pending callbacks, so the view can update that row.
 */
package friend.search;

import android.content.Context;

import io.reactivex.Observer;

import com.td.upmood.data.model.DeleteRequest;
import com.td.upmood.data.model.FriendRequest;
import com.td.upmood.data.model.SearchUserResponse;

import io.reactivex.disposables.Disposable;

import app.dashboard.BasePresenter;

import api.UpmoodApi;

import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter for searching users and for adding, accepting and cancelling friend requests. Each call
 * subscribes on one scheduler, delivers on another, and puts its handle in disposables.
 */
public class FriendPresenter extends BasePresenter<FriendSearchView2> {
    public FriendPresenter(Context context, FriendSearchView2 v, UpmoodApi apiService) {
        super(context, v, apiService);
    }

    /**
     * Only friend_id goes to the API; position is passed back to the view. Status 200 means added,
     * 204 means pending, and anything else is an error.
     */
    public void addFriend(int position, int friend_id) {
        repository.addFriend(token, friend_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FriendRequest>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, and the view gets no callback for this
                        // row.
                        Timber.d("error add friend " + e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(FriendRequest c) {
                        // Gson serializes the whole response for the debug log only; it does not
                        // affect which callback runs.
                        Timber.d("new Gson add friends " + new Gson().toJson(c));
                        // For example, a 204 for the row at position 3 calls
                        // onAddFriendPending(3), while a 404 calls onAddFriendError, which carries
                        // no position.
                        if (c.getStatus() == 200) {
                            view.onAddFriendSuccess(position);
                        } else if (c.getStatus() == 204) {
                            view.onAddFriendPending(position);
                        } else {
                            view.onAddFriendError();
                        }
                    }
                });
    }

    /**
     * Accepts the friend request the other user sent, as the pending list does. Status 200 gives
     * position back through onAcceptSuccess; anything else goes to onAddFriendError.
     */
    public void acceptFriend(int position, int friend_id) {
        // The lambda form of subscribe returns its Disposable, which is added here directly
        // instead of through onSubscribe. A network failure reaches the same onAddFriendError as a
        // non-200 status, so the view cannot tell the two apart.
        disposables.add(repository.acceptFriendRequest(token, friend_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(c -> {
                    if (c.getStatus() == 200) {
                        view.onAcceptSuccess(position);
                    } else {
                        view.onAddFriendError();
                    }
                }, e -> view.onAddFriendError()));
    }

    /**
     * Sends only friend_id to cancel the request. A 200 reports onCancelSuccess and a 204 reports
     * onCancelPending, both with the caller's position; any other status reports onCancelError.
     */
    public void cancelFriend(int position, int friend_id) {
        repository.cancelFriend(token, friend_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteRequest>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(DeleteRequest c) {
                        Timber.d("new Gson cancel friends " + new Gson().toJson(c));
                        if (c.getStatus() == 200) {
                            view.onCancelSuccess(position);
                        } else if (c.getStatus() == 204) {
                            view.onCancelPending(position);
                        } else {
                            view.onCancelError();
                        }
                    }
                });
    }

    /**
     * Loads the first page of results for name; later pages come from searchNextPage. A 200 passes
     * the whole SearchUserResponse to onSearchResult and a 204 means no matches. Other statuses
     * and network failures both call onSearchError.
     */
    public void searchUser(String name) {
        repository.searchUser(token, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchUserResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSearchError();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SearchUserResponse c) {
                        if (c.getStatus() == 200) {
                            view.onSearchResult(c);
                        } else if (c.getStatus() == 204) {
                            view.onSearchEmpty();
                        } else {
                            view.onSearchError();
                        }
                    }
                });
    }

    /**
     * Fetches one further page of the search for name. Status 200 gives results and 204
     * means none. Other statuses and network failures both go to onNextPageError.
     */
    public void searchNextPage(String name, int page) {
        // The page number goes to the API as given. The presenter keeps no page state, so the
        // caller tracks which page comes next and passes the same name as the first search.
        repository.getFriendRequests(token, name, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchUserResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onNextPageError();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SearchUserResponse c) {
                        if (c.getStatus() == 200) {
                            view.onNextPageResult(c);
                        } else if (c.getStatus() == 204) {
                            view.onNoMorePages();
                        } else {
                            view.onNextPageError();
                        }
                    }
                });
    }
}
