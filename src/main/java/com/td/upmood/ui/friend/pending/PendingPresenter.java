/*
 * Runs the network calls behind the pending friend request screen and reports each outcome to a
 * PendingFriendView. Every call goes through the inherited repository, runs on the RxJava io
 * scheduler and delivers results on the Android main thread, so the view callbacks can touch
 * widgets directly. Each subscription's Disposable is added to the inherited disposables
 * collection. The status field inside the response body decides which view callback runs. Failures
 * at the transport level arrive in onError instead.
 */
package com.td.upmood.ui.friend.pending;

import android.content.Context;

import com.td.upmood.data.model.AcceptRequest;
import com.td.upmood.data.model.DeleteRequest;
import com.td.upmood.data.model.GetPendingRequest;
import com.td.upmood.data.model.PendingRequestDataData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.BasePresenter;
import logging.Logger;
import api.UpmoodApi;
import friend.pending.PendingFriendView;

class PendingPresenter extends BasePresenter<PendingFriendView>{


    public PendingPresenter(Context context, PendingFriendView view,UpmoodApi api) {
        super(context, view,api);
    }

    /**
     * Sends an accept for friendId. The item is not part of the request; it is handed back to the
     * view on success so the view can remove that same object from its list. Only a body status of
     * 200 reaches the view. Any other status is dropped without a message, while a failed call
     * shows the accept-failed message.
     */
    public void acceptRequest(String sessionToken, int friendId, PendingRequestDataData pendingRequestDataData) {
        repository.acceptFriendRequest(sessionToken,friendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AcceptRequest>() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showAcceptFailed();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Runs before any item arrives, so the subscription is recorded even if
                        // the call is still in flight.
                        disposables.add(disposable);

                    }

                    @Override
                    public void onNext(AcceptRequest acceptRequest) {
                        if(acceptRequest.getStatus() == 200)
                            view.onRequestAccepted(pendingRequestDataData);
                    }
                });
    }

    public void loadPendingRequests(String sessionToken) {
        repository.getPendingRequests(sessionToken).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<GetPendingRequest>() {
            @Override
            public void onError(Throwable throwable) {
                view.showServerError();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);

            }

            @Override
            public void onNext(GetPendingRequest getPendingRequest) {
                // The status in the body picks the screen state: 200 shows the list, 204 the empty
                // panel, and 401 or 422 the server error panel. Any other status leaves the screen
                // as it was, with the spinner still showing.
                switch(getPendingRequest.getStatus()){
                    case 200:
                        // Copies the page items into a new list because the view keeps the list it
                        // is given and later removes from it. For a page of 3 items, the view
                        // receives a separate 3-item list plus the next page URL.
                        List<PendingRequestDataData> list = new ArrayList<>();
                        for(int i = 0 ; i< getPendingRequest.getData().getData().size() ; i++){
                            list.add(getPendingRequest.getData().getData().get(i));
                        }
                        view.showPendingRequests(list,getPendingRequest.getData().getNext_page_url());
                        break;

                    case 401:
                        view.showServerError();
                        break;
                    case 204:
                        view.showEmptyState();
                        break;

                    case 422:
                        view.showServerError();
                        break;
                }
            }
        });
    }

    /**
     * Fetches a further page by its full URL, using the inherited token field rather than a token
     * argument. A failure only logs and ends the adapter's loading state, so the rows already
     * shown stay.
     */
    public void loadNextPage(String nextPageUrl) {
        Logger.log("nextPresenter " + nextPageUrl);
        repository.getPendingRequestsByUrl(token,nextPageUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPendingRequest>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.log("nextPage on error" + throwable.getMessage());
                        Logger.log("nextPage error raw " + throwable.getLocalizedMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);

                    }

                    @Override
                    public void onNext(GetPendingRequest getFriendListResponse) {
                        switch(getFriendListResponse.getStatus()){
                            case 200:
                                List<PendingRequestDataData> list = new ArrayList<>();
                                for(int i = 0 ; i< getFriendListResponse.getData().getData().size() ; i++){
                                    list.add(getFriendListResponse.getData().getData().get(i));
                                }
                                // Adds to the rows already shown instead of replacing them, and
                                // passes on the next page URL from this response.
                                view.appendPendingRequests(list,getFriendListResponse.getData().getNext_page_url());
                                break;

                            // default shares the 204 branch, so every status other than 200 just
                            // ends the loading state. For example, a 401 on page two adds nothing
                            // and shows no error panel.
                            default:
                            case 204:
                                view.hideLoading();
                                break;

                        }
                    }
                });
    }

    /**
     * Ignores a request through the repository's disconnectFriend with the same id. A status of
     * 200 reports the item back for removal, a failed call shows the ignore-failed message, and
     * other statuses are dropped.
     */
    public void deleteRequest(String sessionToken, int friendId, PendingRequestDataData pendingRequestDataData) {
        repository.disconnectFriend(sessionToken,friendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteRequest>() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showIgnoreFailed();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);

                    }

                    @Override
                    public void onNext(DeleteRequest deleteRequest) {
                        if(deleteRequest.getStatus() == 200)
                            view.onRequestRemoved(pendingRequestDataData);
                    }
                });
    }
}
