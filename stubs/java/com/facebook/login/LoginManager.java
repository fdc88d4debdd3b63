// Stand-in for the Facebook SDK (sign-in is not rebuilt): logs in the local identity a run or test sets (setLocalIdentity); with none set the login is cancelled.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * No Facebook app or web page is shown: a login request answers, on the main thread, through the
 * CallbackManager last registered here, as the login activity's result would. With a local identity
 * set the login succeeds with a new access token for it; without one it is cancelled.
 */
public class LoginManager {

    private static final int LOGIN_REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    private static volatile LoginManager instance;
    private static JSONObject localIdentity;

    private WeakReference<CallbackManagerImpl> callbackManager = new WeakReference<>(null);
    private List<String> pendingPermissions;
    private String pendingApplicationId;

    LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stand-in only: the Facebook user a login signs in (answered by GraphRequest "/me"), or
     * null so that every login is cancelled.
     */
    public static synchronized void setLocalIdentity(@Nullable String id, @Nullable String name, @Nullable String email) {
        if (id == null) {
            localIdentity = null;
            return;
        }
        try {
            JSONObject identity = new JSONObject();
            identity.put("id", id);
            identity.putOpt("name", name);
            identity.putOpt("email", email);
            localIdentity = identity;
        } catch (JSONException e) {
            throw new FacebookException(e);
        }
    }

    /** Stand-in only: a copy of the local identity, or null when none is set. */
    @Nullable
    public static synchronized JSONObject getLocalIdentity() {
        if (localIdentity == null) {
            return null;
        }
        try {
            return new JSONObject(localIdentity.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    public void registerCallback(final CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        CallbackManagerImpl impl = (CallbackManagerImpl) callbackManager;
        impl.registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                return LoginManager.this.onActivityResult(resultCode, data, callback);
            }
        });
        this.callbackManager = new WeakReference<>(impl);
    }

    public void unregisterCallback(final CallbackManager callbackManager) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).unregisterCallback(LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Activity activity, @Nullable Collection<String> permissions) {
        pendingPermissions = permissions == null ? new ArrayList<String>() : new ArrayList<>(permissions);
        pendingApplicationId = applicationId(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CallbackManagerImpl impl = callbackManager.get();
                if (impl != null) {
                    int resultCode = getLocalIdentity() != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
                    impl.onActivityResult(LOGIN_REQUEST_CODE, resultCode, new Intent());
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    boolean onActivityResult(int resultCode, Intent data, @Nullable FacebookCallback<LoginResult> callback) {
        JSONObject identity = getLocalIdentity();
        List<String> permissions = pendingPermissions == null ? new ArrayList<String>() : pendingPermissions;
        pendingPermissions = null;
        if (resultCode == Activity.RESULT_OK && identity != null) {
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), pendingApplicationId,
                    identity.optString("id"), permissions, null, null,
                    AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, new Date(), null);
            AccessToken.setCurrentAccessToken(token);
            if (callback != null) {
                callback.onSuccess(new LoginResult(token, new HashSet<>(permissions), Collections.<String>emptySet()));
            }
        } else if (callback != null) {
            callback.onCancel();
        }
        return true;
    }

    private static String applicationId(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("com.facebook.sdk.ApplicationId") != null) {
                return String.valueOf(info.metaData.get("com.facebook.sdk.ApplicationId"));
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            // no application id declared
        }
        return activity.getPackageName();
    }
}
