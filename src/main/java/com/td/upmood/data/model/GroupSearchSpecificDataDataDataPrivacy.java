/*
 * Holds the privacy_settings block of a group search entry. It has the same seven string fields,
 * getters and parcel layout as the group-settings class, except that its privacy field is bound to
 * the JSON key privacy. The values are read-only after construction, and the Parcel constructor
 * reads the strings in the order writeToParcel writes them.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

public class GroupSearchSpecificDataDataDataPrivacy implements Parcelable {

    @SerializedName("emotion")
    String emotion;

    @SerializedName("heartbeat")
    String heartbeat;

    @SerializedName("stress_level")
    String stress_level;

    /**
     * Bound to the plain privacy key here. The group-settings class fills its field of the same
     * name from my_mood, so the two getPrivacy methods return different JSON values.
     */
    @SerializedName("privacy")
    String privacy;

    @SerializedName("notification_type")
    String notification_type;

    @SerializedName("type_data")
    String type_data;

    @SerializedName("emotions")
    String emotions;

    /**
     * The read order must match the write order in writeToParcel exactly. Strings that were
     * written as null come back as null.
     */
    protected GroupSearchSpecificDataDataDataPrivacy(Parcel in) {
        emotion = in.readString();
        heartbeat = in.readString();
        stress_level = in.readString();
        privacy = in.readString();
        notification_type = in.readString();
        type_data = in.readString();
        emotions = in.readString();
    }

    /**
     * Used by Android, and by readValue in the parent entry, to rebuild this object from a Parcel.
     */
    public static final Creator<GroupSearchSpecificDataDataDataPrivacy> CREATOR = new Creator<GroupSearchSpecificDataDataDataPrivacy>() {
        @Override
        public GroupSearchSpecificDataDataDataPrivacy createFromParcel(Parcel in) {
            return new GroupSearchSpecificDataDataDataPrivacy(in);
        }

        @Override
        public GroupSearchSpecificDataDataDataPrivacy[] newArray(int size) {
            return new GroupSearchSpecificDataDataDataPrivacy[size];
        }
    };

    /**
     * The seven strings are assigned by position, so callers must pass them in the same order as
     * the fields.
     */
    public GroupSearchSpecificDataDataDataPrivacy(String emotion, String heartbeat, String stress_level, String privacy, String notification_type, String type_data, String emotions) {
        this.emotion = emotion;
        this.heartbeat = heartbeat;
        this.stress_level = stress_level;
        this.privacy = privacy;
        this.notification_type = notification_type;
        this.type_data = type_data;
        this.emotions = emotions;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getEmotions() {
        return emotions;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getStress_level() {
        return stress_level;
    }

    public String getType_data() {
        return type_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emotion);
        dest.writeString(heartbeat);
        dest.writeString(stress_level);
        dest.writeString(privacy);
        dest.writeString(notification_type);
        dest.writeString(type_data);
        dest.writeString(emotions);
    }
}
