/*
 * Drives the friends screen: it searches users by keyword, loads further pages of results by URL
 * and sends a lover request to a chosen user. Each request runs on the io scheduler and delivers
 * on the Android main thread. Each one also hands its subscription to the shared disposables
 * collection, which detach clears. The status code in each response decides which FriendsView
 * callback is invoked.
 */
package friends.presenter;

import android.content.Context;

import api.UpmoodApi;

import app.dashboard.BasePresenter;

import io.reactivex.Observer;

import com.td.upmood.data.model.GetUserConnectedFriends;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;
import com.td.upmood.data.model.LoverSearchModel;

import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class FriendsPresenter extends BasePresenter<FriendsView> {
    public Disposable disposable;

    public FriendsPresenter(Context context, FriendsView v, UpmoodApi call) {
        super(context, v, call);
    }

    @Override
    public void detach() {
        // Ends the subscriptions that each request registered in onSubscribe, so no later result
        // reaches the view after detach.
        disposables.clear();
        try {
            disposable.dispose();
        }catch (NullPointerException n){
            // nothing to dispose
        }
    }

    /**
     * Sends the request for the given user's id. On status 200 the same user object goes back to
     * onLoverRequestSent so the view can match it. Any other status gives a fixed failure text,
     * and a thrown error passes its own message.
     */
    public void sendLoverRequest(GetUserConnectedFriendsDataData user) {
        // Network work runs on the io scheduler and callbacks on the main thread, so every view
        // method is called on the UI thread.
        repository.sendLoverRequest(token, user.getId())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<LoverSearchModel>() {
              @Override
              public void onComplete() {

              }
              @Override
              public void onError(Throwable e) {
                  view.showLoverRequestError(e.getMessage());
              }
              @Override
              public void onSubscribe(Disposable d) {
                  // Registering here lets detach cancel the request if the screen goes away while
                  // it is still running.
                  disposables.add(d);
                }

              @Override
              public void onNext(LoverSearchModel getUserConnectedFriends) {
                 if(getUserConnectedFriends.getStatus()==200){
                     view.onLoverRequestSent(user);
                 }else{
                     view.showLoverRequestError("failed to add");
                 }
              }
          });


    }

    /**
     * Searches users by keyword, and the status code in the response body picks the view state:
     * 200 shows results, 204 shows the empty state and anything else shows a generic error.
     */
    public void searchLovers(String keyword) {
        Timber.d("presenter " + keyword);

        repository.searchLover(token, keyword)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<GetUserConnectedFriends>() {
              @Override
              public void onComplete() {
              }

              @Override
              public void onError(Throwable e) {
                  Timber.d("response error" + e.getMessage());
                  view.showError(e.getMessage());
              }
              @Override
              public void onSubscribe(Disposable d) {
                  disposables.add(d);
                }

              @Override
              public void onNext(GetUserConnectedFriends getUserConnectedFriends) {
                    Timber.d("response " + new Gson().toJson(getUserConnectedFriends));
                  switch (getUserConnectedFriends.getStatus()){
                      case 200:
                          view.showFriends(getUserConnectedFriends);
                          break;
                      case 204:
                          view.showNoContent();
                          break;
                      default:
                          view.showError("Something went wrong");
                          break;
                  }
              }
          });
    }

    /**
     * Fetches the page at the URL given by nextPage. A failed call and any status other than 200
     * both end paging, so a 204 response calls showNoMorePages rather than showing an error.
     */
    public void loadNextPage(String nextPage) {
        Timber.d("nextPresenter " + nextPage);

        repository.fetchConnectedFriendsByUrl(token, nextPage)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<GetUserConnectedFriends>() {
              @Override
              public void onComplete() {
              }

              @Override
              public void onError(Throwable e) {
                  Timber.d("nextPage on error" + e.getMessage());
                  Timber.d("nextPage error raw " + e.getLocalizedMessage());

                  view.showNoMorePages();
              }
              @Override
              public void onSubscribe(Disposable d) {
                  disposables.add(d);
                }

              @Override
              public void onNext(GetUserConnectedFriends getUserConnectedFriends) {
                  if(getUserConnectedFriends.getStatus()!=200){
                      view.showNoMorePages();
                  }else{
                      view.showNextPage(getUserConnectedFriends);
                  }
              }
          });
    }
}
