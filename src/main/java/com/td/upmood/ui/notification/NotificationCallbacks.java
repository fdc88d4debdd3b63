/*
 * Lists the events the notification screen receives: row and menu actions from NotificationAdapter
 * and MenuClickListener, and the outcomes of NotificationPresenter's network calls. Loads,
 * fetches, friend actions and removals each report success and failure through separate methods.
 * onRemoveFailed gets the item and its position back.
 */
package com.td.upmood.ui.notification;

import com.td.upmood.data.model.ListUserPendingNotif;
import com.td.upmood.data.model.ListUserPendingNotifDataData;

interface NotificationCallbacks {
  void onGroupClicked(int groupId);

  void onReactionClicked(String recordId, String idTo);

  void onOpenProfileById(int idForProfile);

  void onReceiveLoverAnimation();

  void onDeclineLover();

  void onAcceptLover();

  void onNotificationsLoaded(ListUserPendingNotif pendingNotif);

  void onLoadFailed();

  void onPendingNotificationsLoaded(ListUserPendingNotif pendingNotif);

  void onEmptyResult();

  void onFetchFailed();

  void onFriendActionSucceeded();

  void onFriendActionFailed();

  void onRemoveSucceeded();

  void onRemoveFailed(ListUserPendingNotifDataData removedItem, int position);

  void onNotificationRemoved(ListUserPendingNotifDataData removedItem);

  void onOpenSenderProfile(String senderName, String senderPhoto);

  void onRequestFriendClicked();
}
