package friend.search;

import android.content.Context;

import bc.g_2;

import com.td.upmood.data.model.DeleteRequest;
import com.td.upmood.data.model.FriendRequest;
import com.td.upmood.data.model.SearchUserResponse;

import ec.c_2;

import base.BasePresenter;

import api.ApiService;

import s7.f_2;

/**
 * Presenter for searching users and for adding, cancelling and listing friend requests. Each call
 * subscribes on one scheduler, delivers on another, and puts its handle in compositeDisposable.
 */
public class FriendPresenter extends BasePresenter<FriendSearchView2> {
    public FriendPresenter(Context context, FriendSearchView2 v, ApiService apiService) {
        super(context, v, apiService);
    }

    /**
     * Only friend_id goes to the API; user_id is passed back to the view. Status 200 means added,
     * 204 means pending, and anything else is an error.
     */
    public void addFriend(int user_id, int friend_id) {
        api.addFriend(token, friend_id)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<FriendRequest>() {
                    @Override
                    public void a() {

                    }

                    // Network failures are only logged here, so the view gets no onAddFriendError
                    // for them.
                    @Override
                    public void c(Throwable e) {
                        ge.a_2.a("error add friend " + e.getMessage());
                    }

                    @Override
                    public void d(c_2 d) {
                        compositeDisposable.a(d);
                    }

                    // The response is serialized to JSON for the log before its status is checked.
                    @Override
                    public void b(FriendRequest c) {
                        ge.a_2.a("new Gson add friends " + new f_2().s(c));
                        if (c.getStatus() == 200) {
                            view.onAddFriendSuccess(user_id);
                        } else if (c.getStatus() == 204) {
                            view.onAddFriendPending(user_id);
                        } else {
                            view.onAddFriendError();
                        }
                    }
                });
    }

    /**
     * Same status mapping as addFriend, using the cancel callbacks. Only friend_id reaches the
     * API.
     */
    public void cancelFriend(int user_id, int friend_id) {
        api.cancelFriend(token, friend_id)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<DeleteRequest>() {
                    @Override
                    public void a() {

                    }

                    // Failures are ignored here, so the view gets no callback when the call fails.
                    @Override
                    public void c(Throwable e) {

                    }

                    @Override
                    public void d(c_2 d) {
                        compositeDisposable.a(d);
                    }

                    @Override
                    public void b(DeleteRequest c) {
                        ge.a_2.a("new Gson cancel friends " + new f_2().s(c));
                        if (c.getStatus() == 200) {
                            view.onCancelSuccess(user_id);
                        } else if (c.getStatus() == 204) {
                            view.onCancelPending(user_id);
                        } else {
                            view.onCancelError();
                        }
                    }
                });
    }

    /**
     * Status 200 gives results and 204 means no match. Other statuses and network failures both go
     * to onSearchError.
     */
    public void searchUser(String name) {
        api.searchUser(token, name)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<SearchUserResponse>() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void c(Throwable e) {
                        view.onSearchError();

                    }

                    @Override
                    public void d(c_2 d) {
                        compositeDisposable.a(d);
                    }

                    @Override
                    public void b(SearchUserResponse c) {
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
     * Fetches one page of friend requests of the given type. Status 200 gives results and 204
     * means none. Other statuses and network failures both go to onRequestError.
     */
    public void sendFriendRequest(String type, int page) {
        api.getFriendRequests(token, type, page)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<SearchUserResponse>() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void c(Throwable e) {
                        view.onRequestError();

                    }

                    @Override
                    public void d(c_2 d) {
                        compositeDisposable.a(d);
                    }

                    @Override
                    public void b(SearchUserResponse c) {
                        if (c.getStatus() == 200) {
                            view.onRequestResult(c);
                        } else if (c.getStatus() == 204) {
                            view.onRequestEmpty();
                        } else {
                            view.onRequestError();
                        }
                    }
                });
    }
}
