// Stand-in for the Facebook SDK (sign-in is not rebuilt): Graph requests; "/me" is answered from the local identity set on LoginManager.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Only "/me" is known: with a token of the signed-in local identity it answers that identity's
 * fields (the requested "fields" and the id), otherwise an OAuth error, as the Graph API would.
 */
public class GraphRequest {

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(@Nullable AccessToken accessToken, String graphPath, @Nullable Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(@Nullable AccessToken accessToken, @Nullable final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", callback == null ? null : new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public final Bundle getParameters() {
        return parameters;
    }

    public final void setParameters(Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : parameters;
    }

    public final AccessToken getAccessToken() {
        return accessToken;
    }

    public final String getGraphPath() {
        return graphPath;
    }

    public final Callback getCallback() {
        return callback;
    }

    public final GraphResponse executeAndWait() {
        return new GraphResponse(this, answer(), error());
    }

    /** Answers on the main thread, after the caller's current work. */
    public final GraphRequestAsyncTask executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = executeAndWait();
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
        return new GraphRequestAsyncTask(this);
    }

    @Nullable
    private JSONObject identity() {
        JSONObject identity = LoginManager.getLocalIdentity();
        if (accessToken == null || identity == null || !"me".equals(graphPath)
                || !accessToken.getUserId().equals(identity.optString("id"))) {
            return null;
        }
        return identity;
    }

    @Nullable
    private FacebookRequestError error() {
        if (!"me".equals(graphPath)) {
            return new FacebookRequestError(803, "OAuthException", "Unknown path: " + graphPath);
        }
        if (identity() == null) {
            return new FacebookRequestError(190, "OAuthException", "Invalid OAuth access token.");
        }
        return null;
    }

    @Nullable
    private JSONObject answer() {
        JSONObject identity = identity();
        if (identity == null) {
            return null;
        }
        String fields = parameters.getString("fields");
        try {
            JSONObject out = new JSONObject();
            out.put("id", identity.getString("id"));
            if (fields == null) {
                out.put("name", identity.opt("name"));
                return out;
            }
            for (String field : fields.split(",")) {
                String name = field.trim();
                int cut = name.indexOf('.');
                if (cut >= 0) {
                    name = name.substring(0, cut);
                }
                if (identity.has(name)) {
                    out.put(name, identity.get(name));
                }
            }
            return out;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        StringBuilder keys = new StringBuilder();
        for (Iterator<String> it = parameters.keySet().iterator(); it.hasNext(); ) {
            keys.append(it.next()).append(it.hasNext() ? "," : "");
        }
        return "{Request:  accessToken: " + (accessToken == null ? "null" : accessToken)
                + ", graphPath: " + graphPath + ", parameters: [" + keys + "]}";
    }

    public interface Callback {

        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }
}
