package com.td.upmood.notif_receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Contacts;
import android.telephony.SmsMessage;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;

import com.orhanobut.hawk.Hawk;

import logging.Logger;

/**
 * Sends a GENERIC_NOTIFICATION naming the sender of an incoming SMS when watch notifications allow
 * it.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Same lookup as the call listener, but without a catch around the query, so a null cursor or
     * query error escapes to onReceive.
     */
    public String lookupContactName(final String phoneNumber, Context context) {
        Uri uri = Contacts.Phones.CONTENT_FILTER_URL;
        String projection[] = new String[]{"name"};

        try {
            Field contactUriField = Class.forName("android.provider.ContactsContract$PhoneLookup").getField("CONTENT_FILTER_URI");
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
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isNotifications = false;
        if (Hawk.get("watch_notification") != null)
            isNotifications = Hawk.get("watch_notification");

        if (isNotifications) {

            String enabledApps = Hawk.get("watch_notification_apps");
            if (enabledApps == null) return;

            // SMS is gated on the "sms_messaging" entry or "all".
            if (!enabledApps.contains("sms_messaging")) {
                if (!enabledApps.equals("all"))
                    return;
            }
            Bundle bundle = intent.getExtras();

            Object messages[] = (Object[]) bundle.get("pdus");
            SmsMessage smsMessage[] = new SmsMessage[messages.length];
            String contactName = "", incomingNumber = "";
            // Each PDU overwrites the number and name, so only the last parsed part is reported; a
            // null part stops the loop.
            for (int n = 0; n < messages.length; n++) {

                smsMessage[n] = SmsMessage.createFromPdu((byte[]) messages[n]);
                if (smsMessage[n] == null) {
                    break;
                }

                incomingNumber = smsMessage[n].getDisplayOriginatingAddress();

                smsMessage[n].getDisplayMessageBody();
                contactName = lookupContactName(incomingNumber, context);
                Logger.log("incoming number " + incomingNumber);
                Logger.log("contact number " + contactName);
            }

            // With no contact match the raw number is sent; with no usable PDU the extra is "".
            if (contactName.equals(""))
                contactName = incomingNumber;
            Intent notifIntent = new Intent("GENERIC_NOTIFICATION");
            notifIntent.putExtra("contact_name", contactName);
            LocalBroadcastManager.getInstance(context).sendBroadcast(notifIntent);
        }
    }

}
