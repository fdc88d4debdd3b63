package com.td.upmood.ui.notification;

import android.content.Context;
import android.util.Log;

import bc.g_2;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.ListUserPendingNotif;
import com.td.upmood.data.model.ListUserPendingNotifDataData;

import ec.c_2;

import s7.f_2;

import api.ApiService;

/**
 * Calls the notification API and passes each result on as one callback; a non-200 status counts as
 * failure.
 */
public class NotificationPresenter {

  Context context;
  NotificationCallbacks listener;
  ApiService apiService;
  String userToken;
  /**
   * Only the last subscription is kept; a new request replaces the old one without disposing it.
   */
  c_2 listDisposable, actionDisposable;

  public NotificationPresenter(
      Context context, NotificationCallbacks listener, ApiService apiService, String userToken) {
    this.context = context;
    this.listener = listener;
    this.apiService = apiService;
    this.userToken = userToken;
  }

  /**
   * A network error and a status other than 200 both end in onFriendActionFailed().
   */
  public void respondToFriendRequest(String userToken, String notificationType) {
    this.apiService
        .deleteNotificationsByType(userToken, notificationType)
        .d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(
            new g_2<GenericModel>() {
              @Override
              public void a() {}

              @Override
              public void c(Throwable e) {
                Log.e("On Error", e.getMessage());
                NotificationPresenter.this.listener.onFriendActionFailed();
              }

              @Override
              public void d(c_2 disposable) {
                NotificationPresenter.this.actionDisposable = disposable;
              }

              @Override
              public void b(GenericModel genericModel) {
                ge.a_2.a("success Get Friends ", new f_2().s(genericModel));
                if (genericModel.getStatus() != 200) {
                  NotificationPresenter.this.listener.onFriendActionFailed();
                } else {
                  NotificationPresenter.this.listener.onFriendActionSucceeded();
                }
              }
            });
  }

  /**
   * On failure the item and position are handed back so the screen can restore the row.
   */
  public void removeNotification(
      String userToken, ListUserPendingNotifDataData data, int position, String notificationType) {
    this.apiService
        .deleteNotification(userToken, data.getId(), notificationType)
        .d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(
            new g_2<GenericModel>() {
              @Override
              public void a() {}

              @Override
              public void c(Throwable e) {
                Log.e("On Error", e.getMessage());
                NotificationPresenter.this.listener.onRemoveFailed(data, position);
              }

              @Override
              public void d(c_2 disposable) {
                NotificationPresenter.this.actionDisposable = disposable;
              }

              @Override
              public void b(GenericModel genericModel) {
                ge.a_2.a("success Get Friends ", new f_2().s(genericModel));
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
        .d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(
            new g_2<ListUserPendingNotif>() {
              @Override
              public void a() {}

              @Override
              public void c(Throwable e) {
                NotificationPresenter.this.listener.onLoadFailed();
              }

              @Override
              public void d(c_2 disposable) {
                NotificationPresenter.this.listDisposable = disposable;
              }

              @Override
              public void b(ListUserPendingNotif listUserPendingNotif) {
                if (listUserPendingNotif.getStatus() == 200) {
                  NotificationPresenter.this.listener.onNotificationsLoaded(listUserPendingNotif);
                } else {
                  NotificationPresenter.this.listener.onLoadFailed();
                }
              }
            });
  }

  /**
   * Status 204 means no notifications and is reported as an empty result, not an error.
   */
  public void loadPendingNotifications(String url) {
    this.apiService
        .getPendingNotifications(url, this.userToken)
        .d(vc.a_2.b())
        .b(dc.a_2.a())
        .a(
            new g_2<ListUserPendingNotif>() {
              @Override
              public void a() {}

              @Override
              public void c(Throwable e) {
                Log.e("On Error", e.getMessage());
                NotificationPresenter.this.listener.onFetchFailed();
              }

              @Override
              public void d(c_2 disposable) {
                // Stored in actionDisposable, so it shares that slot with friend and remove
                // requests.
                NotificationPresenter.this.actionDisposable = disposable;
              }

              @Override
              public void b(ListUserPendingNotif listUserPendingNotif) {
                ge.a_2.a("success Get Friends ", new f_2().s(listUserPendingNotif));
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
   * Disposes whatever was stored; a NullPointerException when nothing has run yet is ignored.
   */
  public void cancelRequests() {
    try {
      this.actionDisposable.e();
    } catch (NullPointerException e) {
      // do nothing
    }
    try {
      this.listDisposable.e();
    } catch (NullPointerException e) {
      // do nothing
    }
  }
}
