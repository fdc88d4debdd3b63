package com.td.upmood.notif_receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;

import com.orhanobut.hawk.Hawk;

import logging.Logger;

/**
 * On a phone-state broadcast, registers a call listener (once per process) when watch
 * notifications are on and calls are among the chosen apps.
 */
public class IncomingCallReceiver extends BroadcastReceiver {

    private static CallStateListener activeListener;
    private Context context;
    String contactName;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;


        try {
            boolean isNotifications = false;
            // An unset preference counts as off; a stored non-Boolean would throw and be swallowed
            // by the catch below.
            if (Hawk.get("watch_notification") != null)
                isNotifications = Hawk.get("watch_notification");

            if (isNotifications) {

                String enabledApps = Hawk.get("watch_notification_apps");
                Logger.log("WATCH NOTIFICATION APPS " + enabledApps);
                if (enabledApps != null) {
                    // The apps preference is one string, so "contains" also matches any longer
                    // name that includes "incoming_call".
                    if (enabledApps.contains("incoming_call") || enabledApps.equals("all")) {
                        this.context = context;
                        if (activeListener == null) {
                            CallStateListener customPhoneListener = new CallStateListener();
                            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            // Only the first broadcast that passes the checks registers a
                            // listener, so one is live at a time.
                            telephonyManager.listen(customPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                            activeListener = customPhoneListener;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Phone Receive Error", " " + e);
        }

    }

    /**
     * Turns a ringing call into a CALL_NOTIFICATION with a display name, and an answered call into
     * STOP_NOTIFICATION.
     */
    public class CallStateListener extends PhoneStateListener {
        int callState = 0;
        boolean ringing;
        String incomingNumber;

        /**
         * Returns the first matching contact name, or "" when there is no match or the query
         * throws.
         */
        public String lookupContactName(final String phoneNumber, Context context) {
            try {
                Uri uri = Contacts.Phones.CONTENT_FILTER_URL;
                String projection[] = new String[]{"name"};

                try {
                    Field contactUriField = Class.forName("android.provider.ContactsContract$PhoneLookup").getField("CONTENT_FILTER_URI");
                    // The newer PhoneLookup URI is used when it resolves, with its matching
                    // column; otherwise the legacy Contacts table is queried.
                    uri = (Uri) contactUriField.get(uri);
                    projection = new String[]{"display_name"};
                } catch (final Exception ex) {
                    // ContactsContract unavailable: keep the legacy Contacts lookup
                }

                String resultContactName = "";

                final Uri contactUri = Uri.withAppendedPath(uri, Uri.encode(phoneNumber));
                final Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);

                if (cursor.moveToFirst()) {
                    resultContactName = cursor.getString(0);
                }

                cursor.close();
                return resultContactName;
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                ringing = true;
                this.incomingNumber = incomingNumber;
                contactName = lookupContactName(incomingNumber, context);
                // An empty lookup result falls back to the raw incoming number.
                String displayName = contactName.equals("") ? this.incomingNumber : contactName;
                Logger.log("incoming number " + incomingNumber);
                Logger.log("contact number " + contactName);

                Intent notifIntent = new Intent("CALL_NOTIFICATION");
                notifIntent.putExtra("contact_name", displayName);
                LocalBroadcastManager.getInstance(context).sendBroadcast(notifIntent);

            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                Intent notifIntent = new Intent("STOP_NOTIFICATION");

                LocalBroadcastManager.getInstance(context).sendBroadcast(notifIntent);
            }
        }
    }
}
