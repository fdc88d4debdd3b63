/*
 * Sends the notification requests through UpmoodApi on the IO scheduler and reports each outcome
 * to NotificationCallbacks on the main thread. A reply counts as success only when its body status
 * is 200. Pending loads also treat 204 as an empty result, and any other status or stream error
 * goes to the matching failure callback. Subscriptions are kept for cancelling: the latest friend
 * action and the latest list load sit in single fields, while removals and pending loads go into a
 * composite that releaseRequests disposes for good.
 */
package com.td.upmood.ui.notification;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.ListUserPendingNotif;
import com.td.upmood.data.model.ListUserPendingNotifDataData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;

import api.UpmoodApi;
import timber.log.Timber;

public class NotificationPresenter {

  Context context;
  NotificationCallbacks listener;
  UpmoodApi apiService;
  /**
   * Only loadPendingNotifications uses this stored token; the other requests take a token as an
   * argument.
   */
  String userToken;
  /**
   * Each field holds only the latest subscription of its request type. A newer call overwrites it,
   * so cancelRequests reaches only that last one.
   */
  Disposable listDisposable, actionDisposable;
  /**
   * After releaseRequests disposes this composite, RxJava disposes anything added later right
   * away, so requests started after release never deliver.
   */
  private final CompositeDisposable requestDisposables = new CompositeDisposable();

  public NotificationPresenter(
      Context context, NotificationCallbacks listener, UpmoodApi apiService, String userToken) {
    this.context = context;
    this.listener = listener;
    this.apiService = apiService;
    this.userToken = userToken;
  }

  public void respondToFriendRequest(String userToken, String notificationType) {
    this.apiService
        .deleteNotificationsByType(userToken, notificationType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<GenericModel>() {
              @Override
              public void onComplete() {}

              @Override
              public void onError(Throwable e) {
                Log.e("On Error", String.valueOf(e.getMessage()));
                NotificationPresenter.this.listener.onFriendActionFailed();
              }

              @Override
              public void onSubscribe(Disposable disposable) {
                NotificationPresenter.this.actionDisposable = disposable;
              }

              @Override
              public void onNext(GenericModel genericModel) {
                Timber.d("success Get Friends ", new Gson().toJson(genericModel));
                // The call can complete while the body reports failure, so the body's status
                // decides which callback runs.
                if (genericModel.getStatus() != 200) {
                  NotificationPresenter.this.listener.onFriendActionFailed();
                } else {
                  NotificationPresenter.this.listener.onFriendActionSucceeded();
                }
              }
            });
  }

  public void removeNotification(
      String userToken, ListUserPendingNotifDataData data, int position, String notificationType) {
    this.apiService
        .deleteNotification(userToken, data.getId(), notificationType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<GenericModel>() {
              @Override
              public void onComplete() {}

              @Override
              public void onError(Throwable e) {
                Log.e("On Error", String.valueOf(e.getMessage()));
                // The item and its position are passed back, so the caller knows which row the
                // failed removal was for.
                NotificationPresenter.this.listener.onRemoveFailed(data, position);
              }

              @Override
              public void onSubscribe(Disposable disposable) {
                NotificationPresenter.this.requestDisposables.add(disposable);
              }

              @Override
              public void onNext(GenericModel genericModel) {
                Timber.d("success Get Friends ", new Gson().toJson(genericModel));
                if (genericModel.getStatus() != 200) {
                  NotificationPresenter.this.listener.onRemoveFailed(data, position);
                } else {
                  NotificationPresenter.this.listener.onRemoveSucceeded();
                }
              }
            });
  }

  public void loadNotifications(String url, String userToken) {
    this.apiService
        .getNotificationsByUrl(url, userToken)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ListUserPendingNotif>() {
              @Override
              public void onComplete() {}

              @Override
              public void onError(Throwable e) {
                NotificationPresenter.this.listener.onLoadFailed();
              }

              @Override
              public void onSubscribe(Disposable disposable) {
                NotificationPresenter.this.listDisposable = disposable;
              }

              @Override
              public void onNext(ListUserPendingNotif listUserPendingNotif) {
                // Unlike loadPendingNotifications, this method reports a 204 as a load failure.
                if (listUserPendingNotif.getStatus() == 200) {
                  NotificationPresenter.this.listener.onNotificationsLoaded(listUserPendingNotif);
                } else {
                  NotificationPresenter.this.listener.onLoadFailed();
                }
              }
            });
  }

  public void loadPendingNotifications(String url) {
    this.apiService
        .getPendingNotifications(url, this.userToken)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ListUserPendingNotif>() {
              @Override
              public void onComplete() {}

              @Override
              public void onError(Throwable e) {
                Log.e("On Error", String.valueOf(e.getMessage()));
                NotificationPresenter.this.listener.onFetchFailed();
              }

              @Override
              public void onSubscribe(Disposable disposable) {
                // Kept together with remove requests, so each one can be disposed.
                NotificationPresenter.this.requestDisposables.add(disposable);
              }

              @Override
              public void onNext(ListUserPendingNotif listUserPendingNotif) {
                Timber.d("success Get Friends ", new Gson().toJson(listUserPendingNotif));
                int status = listUserPendingNotif.getStatus();
                if (status == 200) {
                  NotificationPresenter.this.listener.onPendingNotificationsLoaded(listUserPendingNotif);
                } else if (status == 204) {
                  NotificationPresenter.this.listener.onEmptyResult();
                } else {
                  NotificationPresenter.this.listener.onFetchFailed();
                }
              }
            });
  }

  /**
   * Both fields stay null until a request subscribes, and the NullPointerException from an unused
   * field is caught. Requests tracked in requestDisposables are left running, and new requests can
   * still be started afterwards.
   */
  public void cancelRequests() {
    try {
      this.actionDisposable.dispose();
    } catch (NullPointerException e) {
      // do nothing
    }
    try {
      this.listDisposable.dispose();
    } catch (NullPointerException e) {
      // do nothing
    }
  }

  /**
   * Also disposes the remove and pending-load requests; the screen calls it once, when destroyed.
   */
  public void releaseRequests() {
    cancelRequests();
    this.requestDisposables.dispose();
  }
}
