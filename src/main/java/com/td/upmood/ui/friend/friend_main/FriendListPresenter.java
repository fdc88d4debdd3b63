/*
 * Runs the friend-list screen's requests through the repository, view and disposables fields
 * inherited from the base presenter. Each request does its network work on the IO scheduler and
 * delivers results on the Android main thread. Keyword search, next-page loading and friend
 * removal each subscribe an observer. That observer registers its Disposable in the shared
 * disposables collection and turns the response status, or an error, into one call on the
 * FriendListMvpView.
 */
package com.td.upmood.ui.friend.friend_main;

import android.content.Context;
import android.util.Log;

import api.UpmoodApi;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.td.upmood.data.model.DeleteRequest;
import com.td.upmood.data.model.GetUserConnectedFriends;

import io.reactivex.disposables.Disposable;

import friendlist.FriendListMvpView;

import logging.Logger;

import app.dashboard.BasePresenter;

/*
    *
    *
    * Action Listener for Friend List View
    *
    *
    * */

class FriendListPresenter extends BasePresenter<FriendListMvpView> {

    /**
     * Passes context, view and API to the base presenter, which supplies the view, repository,
     * token and disposables fields used by every method below.
     */
    public FriendListPresenter(Context context, FriendListMvpView view, UpmoodApi api) {
        super(context,view, api);
    }

    public void searchFriends(final String keyword) {

        Log.e("keyword", " Xers");
        // Sends the keyword with an empty second argument. Because observation is on the main
        // thread, every view call in this observer touches the UI safely from the callback.
        repository.searchConnectedFriends(keyword,"").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserConnectedFriends>() {


                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error shows the same unable-to-connect state that status 401 or
                        // 422 produces in onNext.
                        view.showUnableToConnect();

                        Logger.log("keyw error "+e.getLocalizedMessage());
                        Logger.log("keyw error "+e.getCause());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Each subscription joins the shared inherited disposables collection, so
                        // the base presenter holds every in-flight request of this class.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(GetUserConnectedFriends friendsData) {

                        // Status mapping: 200 displays the list, 204 shows the empty state, 401
                        // and 422 show the connection error. Any other code, for example 500, hits
                        // default and leaves the view unchanged.
                        switch (friendsData.getStatus()){
                            case 200:
                                view.displayFriends(friendsData);
                                break;
                            case 204:
                                view.showNoFriends();
                                break;
                            case 401:
                                view.showUnableToConnect();
                                break;
                            case 422:
                                view.showUnableToConnect();
                                break;
                            default:
                                break;
                        }

                    }


                });
    }

    public void loadNextPage(final String next) {
        Logger.log("nextPresenter "+next);
        // Requests the page named by next, using the inherited token.
        repository.getNextFriendsPage(token,next)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserConnectedFriends>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("nextPage on error"+e.getMessage());
                        Logger.log("nextPage error raw "+e.getLocalizedMessage());
                        // Both a thrown error and a non-200 status end in resetLoadMore, so the
                        // view is told on either failure that no page arrived.
                        view.resetLoadMore();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(GetUserConnectedFriends friendsData) {
                        // Only status 200 appends rows. A 204 for the page, for example, calls
                        // resetLoadMore instead.
                        if(friendsData.getStatus()!=200){
                            view.resetLoadMore();
                            return;
                        }else {
                            view.displayMoreFriends(friendsData);
                        }

                    }
                });
    }

    /**
     * Only filepath and id reach the delete call. Name and position are captured for the
     * callbacks, so the view knows which row to drop or which friend to name in the error.
     */
    public void removeFriend(String filepath, final int id, final String name, final int position){
        repository.deleteFriend(filepath,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteRequest>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(DeleteRequest deleteRequest) {

                        // A response whose status is not 200 produces neither a removal nor an
                        // error message. Only onError calls showRemoveError.
                        if(deleteRequest.getStatus()==200){
                            view.onFriendRemoved(position, name);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showRemoveError(name);
                    }
                });
    }


}
