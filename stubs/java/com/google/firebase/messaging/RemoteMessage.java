// Stand-in for Firebase Cloud Messaging (push can't be reached): a push message as a Bundle; a run or test builds one and hands it to the service.
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage implements Parcelable {

    private static final String FROM = "from";
    private static final String TO = "google.to";
    private static final String MESSAGE_ID = "google.message_id";
    private static final String SENT_TIME = "google.sent_time";
    private static final String TITLE = "gcm.notification.title";
    private static final String BODY = "gcm.notification.body";

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    @Nullable
    public String getFrom() {
        return bundle.getString(FROM);
    }

    @Nullable
    public String getTo() {
        return bundle.getString(TO);
    }

    @Nullable
    public String getMessageId() {
        return bundle.getString(MESSAGE_ID);
    }

    public long getSentTime() {
        return bundle.getLong(SENT_TIME, 0L);
    }

    /** The data payload: every string entry that is not one of the message's own keys. */
    @NonNull
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals(FROM) && !key.equals("collapse_key") && !key.equals("message_type")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification part, or null for a data-only message. */
    @Nullable
    public Notification getNotification() {
        if (bundle.getString(TITLE) == null && bundle.getString(BODY) == null) {
            return null;
        }
        return new Notification(bundle.getString(TITLE), bundle.getString(BODY));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(bundle);
    }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) {
            return new RemoteMessage(in.readBundle(RemoteMessage.class.getClassLoader()));
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getBody() {
            return body;
        }
    }

    public static class Builder {

        private final Bundle bundle = new Bundle();
        private final Map<String, String> data = new HashMap<>();

        public Builder(@NonNull String to) {
            bundle.putString(TO, to);
        }

        @NonNull
        public Builder setMessageId(@NonNull String messageId) {
            bundle.putString(MESSAGE_ID, messageId);
            return this;
        }

        @NonNull
        public Builder addData(@NonNull String key, @Nullable String value) {
            data.put(key, value);
            return this;
        }

        @NonNull
        public Builder setData(@NonNull Map<String, String> newData) {
            data.clear();
            data.putAll(newData);
            return this;
        }

        @NonNull
        public Builder clearData() {
            data.clear();
            return this;
        }

        @NonNull
        public RemoteMessage build() {
            Bundle out = new Bundle(bundle);
            for (Map.Entry<String, String> entry : data.entrySet()) {
                out.putString(entry.getKey(), entry.getValue());
            }
            out.putLong(SENT_TIME, System.currentTimeMillis());
            return new RemoteMessage(out);
        }
    }
}
