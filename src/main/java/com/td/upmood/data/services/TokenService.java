/*
 * Logs the refreshed Firebase instance-ID token and stores the device's ANDROID_ID in a static
 * field on each refresh; onCreate only calls the superclass.
 */
package com.td.upmood.data.services;

import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import logging.Logger;

public class TokenService extends FirebaseInstanceIdService {

    private static String deviceId;

    public static Boolean tokenRefreshed = false;

    @Override
    public void onTokenRefresh() {

        Logger.log("FIREBASE_SERVICE" + "Refreshed token: " + FirebaseInstanceId.getInstance().getToken());
        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }
}
