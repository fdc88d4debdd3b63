/*
 * Receives Firebase Cloud Messaging data messages and, when a signed-in or guest profile is stored
 * in Hawk, turns each payload into an in-app local broadcast and usually a system notification.
 * onMessageReceived loads the stored profiles, creates the LocalBroadcastManager that
 * dispatchMessage needs, and hands the payload map to dispatchMessage, which switches on the
 * numeric type_id. Most types broadcast an action string carrying the merged payload, then call
 * showChannelNotification on Android O and later or showNotification before it. Tapping those
 * notifications opens DashboardView with the type id and optional group, recipient and record ids.
 * Type 10 instead shows a titled big-text notification, and types 5 and 16 rewrite the stored
 * profile.
 */
package com.td.upmood.data.services;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import logging.Logger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.listener.NotificationIds;
import app.listener.LocalizedStrings;

import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class FCMMessageReceiverService extends FirebaseMessagingService {

    /**
     * Replaced by the data map of each message that reaches dispatchMessage, so it holds only the
     * latest payload.
     */
    Map<String, String> lastPayload = new HashMap<>();
    /**
     * Filled with putAll and never cleared, so it keeps every key seen by this service instance,
     * with the latest value for each, and is sent as the "data" extra of most broadcasts.
     */
    HashMap<String, String> intentData = new HashMap<>();
    /**
     * Parsed from the latest payload's type_id; the String parameter with the same name in the
     * notification helpers shadows it there.
     */
    int typeId;
    private NativeLoginResponse loginResponse;
    /**
     * Notification body for types 11 to 16, built from fixed English text rather than string
     * resources.
     */
    private String lastMessage;
    private String title;
    private String userId;
    private GuestLoginModel guestLogin;
    /**
     * Null until onMessageReceived or onNewToken assigns it; dispatchMessage uses it without a
     * check, so it must be set before dispatching.
     */
    LocalBroadcastManager localBroadcastManager;

    // Routes a data payload by its type_id to local broadcasts and notifications.
    private void dispatchMessage(Map<String, String> params) {
        // Needed only by types 6 and 9, which mark the session active.
        final AppController appController = (AppController) getApplication();

        // Merged before the switch so the "data" extra of every broadcast below includes this
        // payload's keys.
        intentData.putAll(params);
        // A missing or non-numeric type_id throws NumberFormatException, which reaches the catch
        // in onMessageReceived, so nothing is broadcast or shown. For example, "3" parses to 3 and
        // takes the group emotion branch, while 17 matches no case, so the method only merges the
        // data and stores typeId.
        typeId = Integer.parseInt(params.get("type_id"));

        // This id is passed to notify, so each message gets its own notification id.
        int notificationId = NotificationIds.next();

        // Every case ends with return, so no branch falls through into the next one.
        switch (typeId) {
            case 1:
                // Types 1 to 4 set notification_indicator to "1" in Hawk; the other types leave it
                // unchanged.
                Hawk.put("notification_indicator", "1");
                Logger.log("CONNECT REQUEST");
                Intent intentRequest = new Intent("REQUEST_CONNECT");
                intentRequest.putExtra("data", intentData);
                localBroadcastManager.sendBroadcast(intentRequest);
                // From Android O a notification must name a registered channel, so the newer path
                // registers one first.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // The body is the sender name followed by a localized suffix; the type is
                    // passed as the string "1" so the tap intent can tell DashboardView which kind
                    // of message opened it.
                    showChannelNotification(params.get("name_from") + AppController.getInstance().getString(R.string.sent_friend_request), notificationId, "1", null, null, null);
                    return;
                } else {
                    showNotification(params.get("name_from") + AppController.getInstance().getString(R.string.sent_friend_request), notificationId, "1", null, null, null);
                    return;
                }
            case 2:
                Hawk.put("notification_indicator", "1");
                Logger.log("APPROVED REQUEST");
                Intent intentRequested = new Intent("REQUEST_ACCEPT");
                intentRequested.putExtra("data", intentData);
                localBroadcastManager.sendBroadcast(intentRequested);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    showChannelNotification(params.get("name_from") + AppController.getInstance().getString(R.string.approved_request), notificationId, "2", null, null, null);
                    return;
                } else {
                    showNotification(params.get("name_from") + AppController.getInstance().getString(R.string.approved_request), notificationId, "2", null, null, null);
                    return;
                }
            case 3:
                Hawk.put("notification_indicator", "1");

                Intent intentEmotion = new Intent("GROUP_EMOTION");
                intentEmotion.putExtra("data", intentData);
                localBroadcastManager.sendBroadcast(intentEmotion);
                Logger.log("Group Emotion");
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // group_id is passed so the tap intent carries the group, which
                    // showNotification and showChannelNotification add only when it is non-null.
                    showChannelNotification(LocalizedStrings.feelingMessage(params.get("name_from"), params.get("emotion_value")), notificationId, "3", params.get("group_id"), null, null);
                    return;
                } else {
                    showNotification(LocalizedStrings.feelingMessage(params.get("name_from"), params.get("emotion_value")), notificationId, "3", params.get("group_id"), null, null);
                    return;
                }
            case 4:
                Hawk.put("notification_indicator", "1");

                Logger.log("REQCTIONSENUEST");
                String mood = params.get("mood");
                Intent intentReactionSent = new Intent("REACTION_SENT");
                intentReactionSent.putExtra("data", intentData);
                // The mood extra is added only when the payload has one; receivers must allow for
                // its absence.
                if (null != mood) {
                    intentReactionSent.putExtra("message", mood);
                }
                localBroadcastManager.sendBroadcast(intentReactionSent);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // id_to and record_id reach the tap intent only when both are present in the
                    // payload.
                    showChannelNotification(params.get("name_from") + AppController.getInstance().getString(R.string.sent_reaction), notificationId, "4", null, params.get("id_to"), params.get("record_id"));
                    return;
                } else {
                    showNotification(params.get("name_from") + AppController.getInstance().getString(R.string.sent_reaction), notificationId, "4", null, params.get("id_to"), params.get("record_id"));
                    return;
                }
            case 5:
                Logger.log("data " + params.get("data"));
                String data = params.get("data");
                // The "data" field holds a JSON string; if it is missing or malformed the parse
                // throws, the catch swallows it, and the stored profile stays unchanged. No
                // notification is shown for this type.
                JsonElement profileJson = new JsonParser().parse(data);
                NativeLoginResponse profile = new Gson().fromJson(profileJson, NativeLoginResponse.class);
                Logger.log("data JSON" + new Gson().toJson(profile));
                Logger.log("data JSON get birthdate " + profile.getUser().getBirthday());
                Logger.log("data JSON get IMAGE " + profile.getUser().getImage());

                // The stored profile is replaced before PROFILE_REFRESH is sent, so receivers
                // reading Hawk see the new values.
                Hawk.put("profile", profile);
                Intent intentProfileRefresh = new Intent("PROFILE_REFRESH");
                intentProfileRefresh.putExtra("data", intentData);
                localBroadcastManager.sendBroadcast(intentProfileRefresh);
                return;
            case 6:
                Logger.log("RESUME REQUEST");
                // Types 6 and 9 mark the session active; types 7 and 8 leave the flag as it is.
                appController.setSessionActive(true);

                Intent intentSessionResumeUpdate = new Intent("SESSION_STATE_CHANGED");
                intentSessionResumeUpdate.putExtra("data", intentData);
                // Types 6 to 9 share the action SESSION_STATE_CHANGED, and receivers tell them
                // apart by the "action" extra: RESUME, PAUSE, STOP or START.
                intentSessionResumeUpdate.putExtra("action", "RESUME");
                localBroadcastManager.sendBroadcast(intentSessionResumeUpdate);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    showChannelNotification(AppController.getInstance().getString(R.string.session_resume), notificationId, "6", null, null, null);
                    return;
                } else {
                    showNotification(AppController.getInstance().getString(R.string.session_resume), notificationId, "6", null, null, null);
                    return;
                }
            case 7:
                Logger.log("PAUSE REQUEST");

                Intent intentSessionPauseUpdate = new Intent("SESSION_STATE_CHANGED");
                intentSessionPauseUpdate.putExtra("data", intentData);
                intentSessionPauseUpdate.putExtra("action", "PAUSE");
                localBroadcastManager.sendBroadcast(intentSessionPauseUpdate);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    showChannelNotification(AppController.getInstance().getString(R.string.session_pause), notificationId, "7", null, null, null);
                    return;
                } else {
                    showNotification(AppController.getInstance().getString(R.string.session_pause), notificationId, "7", null, null, null);
                    return;
                }
            case 8:
                Logger.log("STOP REQUEST");
                Intent intentEndSessionUpdate = new Intent("SESSION_STATE_CHANGED");
                intentEndSessionUpdate.putExtra("data", intentData);
                intentEndSessionUpdate.putExtra("action", "STOP");
                localBroadcastManager.sendBroadcast(intentEndSessionUpdate);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    showChannelNotification(AppController.getInstance().getString(R.string.session_end), notificationId, "8", null, null, null);
                    return;
                } else {
                    showNotification(AppController.getInstance().getString(R.string.session_end), notificationId, "8", null, null, null);
                    return;
                }
            case 9:
                Logger.log("START SESSION");
                appController.setSessionActive(true);
                Intent intentSessionStartUpdate = new Intent("SESSION_STATE_CHANGED");
                intentSessionStartUpdate.putExtra("data", intentData);
                intentSessionStartUpdate.putExtra("action", "START");
                localBroadcastManager.sendBroadcast(intentSessionStartUpdate);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    showChannelNotification(AppController.getInstance().getString(R.string.session_start), notificationId, "9", null, null, null);
                    return;
                } else {
                    showNotification(AppController.getInstance().getString(R.string.session_start), notificationId, "9", null, null, null);
                    return;
                }
            case 10:
                // Title and body come straight from the payload; a missing message is shown as the
                // text "null" because the helpers pass it through String.valueOf.
                title = params.get("title");
                String sMessage = params.get("message");
                // These notifications set no content intent, so tapping one only dismisses it
                // through autoCancel instead of opening a screen.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    showSelfChannelNotification(title, sMessage, notificationId);
                } else {
                    showLegacyNotification(title, sMessage, notificationId);
                }
                return;
            case 11:
                Logger.log("REQUEST LOVER");
                // Lover broadcasts for types 11 to 14 all carry the action extra STOP together
                // with the merged payload.
                Intent requestIntentLover = new Intent("REQUEST_LOVER");
                requestIntentLover.putExtra("data", intentData);
                requestIntentLover.putExtra("action", "STOP");
                localBroadcastManager.sendBroadcast(requestIntentLover);
                lastMessage = params.get("name_from") + " requested to be your lover.";
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    showChannelNotification(lastMessage, notificationId, "11", null, null, null);
                    return;
                } else {
                    showNotification(lastMessage, notificationId, "11", null, null, null);
                    return;
                }
            case 12:
                Logger.log("ACCEPT LOVER");
                Intent acceptIntentLover = new Intent("ACCEPT_LOVER");
                acceptIntentLover.putExtra("data", intentData);
                acceptIntentLover.putExtra("action", "STOP");
                lastMessage = "You can now send a lovers animation to " + params.get("name_from");
                localBroadcastManager.sendBroadcast(acceptIntentLover);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    showChannelNotification(lastMessage, notificationId, "12", null, null, null);
                    return;
                } else {
                    showNotification(lastMessage, notificationId, "12", null, null, null);
                    return;
                }
            case 13:
                Logger.log("REMOVE LOVER");
                Intent removeIntentLover = new Intent("REMOVE_LOVER");
                removeIntentLover.putExtra("data", intentData);
                removeIntentLover.putExtra("action", "STOP");
                lastMessage = params.get("name_from") + " removed you as lover.";
                localBroadcastManager.sendBroadcast(removeIntentLover);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    showChannelNotification(lastMessage, notificationId, "13", null, null, null);
                    return;
                } else {
                    showNotification(lastMessage, notificationId, "13", null, null, null);
                    return;
                }
            case 14:
                Logger.log("REJECT LOVER REQUEST");
                Intent rejectIntentLover = new Intent("REJECT_LOVER");
                rejectIntentLover.putExtra("data", intentData);
                rejectIntentLover.putExtra("action", "STOP");
                lastMessage = params.get("name_from") + " rejected your request to be a lover.";
                localBroadcastManager.sendBroadcast(rejectIntentLover);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    showChannelNotification(lastMessage, notificationId, "14", null, null, null);
                    return;
                } else {
                    showNotification(lastMessage, notificationId, "14", null, null, null);
                    return;
                }
            case 15:
                Logger.log("RECEIVE LOVER ANIMATION");
                // Receivers get only the action: no payload extra is attached and no notification
                // is shown.
                Intent lovesIntentLover = new Intent("RECEIVEFCM_LOVER");
                localBroadcastManager.sendBroadcast(lovesIntentLover);
                return;
            case 16:
                Logger.log("WEB_SUBSCRIPTION_SUCCESS");
                Intent webSubIntentLover = new Intent("WEB_SUBSCRIPTION_SUCCESS");
                // Reads the stored profile; if none is stored, getUser throws, the catch swallows
                // it, and no broadcast is sent. The subscription status is set to 2 and written
                // back before broadcasting, so receivers reading Hawk see the new value.
                NativeLoginResponse webSubLover = (NativeLoginResponse) Hawk.get("profile");
                webSubLover.getUser().setSubscriptionStatus(2);
                Hawk.put("profile", webSubLover);
                lastMessage = "You have successfully subscribed to moodmix.";
                localBroadcastManager.sendBroadcast(webSubIntentLover);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    showChannelNotification(lastMessage, notificationId, "16", null, null, null);
                    return;
                } else {
                    showNotification(lastMessage, notificationId, "16", null, null, null);
                    return;
                }
        }

    }

    /**
     * Shows a pre-O notification with a caller-supplied title and expandable big text; no channel
     * is set and no tap action is attached.
     */
    private void showLegacyNotification(String title, String message, int notificationId) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_push_notification)
                        .setContentTitle(title)
                        .setStyle(
                                new NotificationCompat.BigTextStyle()
                                        .bigText(String.valueOf(message)))
                        .setAutoCancel(true)
                        .setSound(soundUri).setPriority(4);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, mBuilder.build());
    }

    private void showSelfChannelNotification(String title, String message, int notificationId) {
        // The channel object is built on every call; registering an existing channel id again does
        // not change its importance, so the first registration's settings stay.
        NotificationChannel mChannel = new NotificationChannel(
                "self_notification_channel", "Upmood Notification", NotificationManager.IMPORTANCE_HIGH);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "self_notification_channel")
                        .setSmallIcon(R.drawable.ic_push_notification)
                        .setContentTitle(title)
                        .setStyle(
                                new NotificationCompat.BigTextStyle()
                                        .bigText(String.valueOf(message)))
                        .setAutoCancel(true)
                        .setSound(soundUri)
                        .setChannelId("self_notification_channel")
                        .setPriority(4);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On Android O and later, a notification posted to a channel that has not been
            // registered is not shown, so registration must come before notify.
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(notificationId, mBuilder.build());
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            final AppController appController = (AppController) getApplicationContext();
            // Both profiles are read again for each message, so a login or logout between messages
            // takes effect on the next one.
            guestLogin = Hawk.get("guest_profile");
            loginResponse = Hawk.get("profile");

            Logger.log("Notification Receive");
            // A signed-in profile takes precedence over a guest profile; when neither is stored,
            // the message is dropped without any broadcast or notification.
            if (null != loginResponse) {

                userId = loginResponse.getUser().getUser_id();
                // Assigned before dispatchMessage runs, because every broadcast there goes through
                // this field.
                localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());

                Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

                // Messages with an empty data map are ignored, so a notification-only payload
                // produces nothing here.
                if (remoteMessage.getData().size() <= 0) {
                    return;
                }

                Logger.log("Payload: " + remoteMessage.getData());
                lastPayload = remoteMessage.getData();
                dispatchMessage(remoteMessage.getData());

            } else {
                if (null != guestLogin) {

                    // The guest path reads the id from the guest model's data rather than from a
                    // user object.
                    userId = guestLogin.getData().getId();
                    localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());

                    Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

                    if (remoteMessage.getData().size() <= 0) {
                        return;
                    }

                    Logger.log("Payload: " + remoteMessage.getData());
                    lastPayload = remoteMessage.getData();
                    dispatchMessage(remoteMessage.getData());

                }
            }
        } catch (Exception e) {
            // Any exception from parsing or from a handler ends here, so the message is dropped
            // with only this log line.
            Logger.log("Failed to receive FCM");
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Logger.log("NEW_TOKEN: " + s);

        // The broadcast carries no extras; the new token appears only in the log above.
        Intent newTokenIntent = new Intent("NEW_TOKEN");
        // Created here as well, because onNewToken can run before any message has set the field.
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        localBroadcastManager.sendBroadcast(newTokenIntent);

    }

    /**
     * Pre-O notification that shows the app name as title and the message as text; tapping it
     * opens DashboardView with the extras built below.
     */
    void showNotification(String message, int notificationId, String typeId, String groupId, String sidTo, String sRecordId) {
        Logger.log("send Notification ");
        Intent intent = new Intent(getApplicationContext(), DashboardView.class);

        // The type id is sent as a String extra, not an int.
        intent.putExtra("type_id", typeId);
        if (null != groupId) {
            intent.putExtra("group_id", groupId);
            Logger.log("Group ID FCM " + groupId);
        }
        // id_to and record_id are added together or not at all, so one present without the other
        // is dropped.
        if (sidTo != null && sRecordId != null) {
            intent.putExtra("id_to", sidTo);
            intent.putExtra("record_id", sRecordId);
        }

        Random r = new Random();
        // nextInt(1000000) yields 0 to 999999, so the request code runs from 1 to 1000000.
        // PendingIntents for the same activity with the same request code count as one, and
        // FLAG_UPDATE_CURRENT would then replace the older notification's extras; a random code
        // makes that collision unlikely.
        int requestCode = r.nextInt(1000000) + 1;
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_push_notification)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(soundUri).setPriority(4)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, mBuilder.build());
    }

    @TargetApi(Build.VERSION_CODES.O)
    void showChannelNotification(String message, int notificationId, String typeId, String groupId, String sidTo, String sRecordId) {
        Logger.log("send Notification ");
        Intent intent = new Intent(this, DashboardView.class);

        intent.putExtra("type_id", typeId);
        if (null != groupId) {
            intent.putExtra("group_id", groupId);
            Logger.log("Group ID FCM " + groupId);
        }
        if (sidTo != null && sRecordId != null) {
            intent.putExtra("id_to", sidTo);
            intent.putExtra("record_id", sRecordId);
        }

        Random r = new Random();
        int requestCode = r.nextInt(1000000) + 1;

        // This path adds FLAG_IMMUTABLE, so the extras set above cannot be changed by whoever
        // fires the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A different channel from the one showSelfChannelNotification uses, so users can control
        // the two kinds separately in system settings.
        String CHANNEL_ID = "my_channel_01";
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                "Upmood Notification",
                NotificationManager.IMPORTANCE_HIGH);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder is created without a channel and gets it from setChannelId below, which has
        // the same effect.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_push_notification)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(soundUri)
                        .setChannelId(CHANNEL_ID)
                        .setPriority(4)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notificationId, mBuilder.build());
    }
}
