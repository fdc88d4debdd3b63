/*
 * Holds the group_settings block of a group search entry: seven string values that Gson maps from
 * JSON and that are kept read-only behind getters. It is Parcelable, and the Parcel constructor
 * reads the seven strings in the same order writeToParcel writes them, so both sides must change
 * together.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

public class GroupSearchSpecificDataDataDataGroup implements Parcelable {

    @SerializedName("emotion")
    String emotion;

    @SerializedName("heartbeat")
    String heartbeat;

    @SerializedName("stress_level")
    String stress_level;

    /**
     * The Java field is named privacy but is bound to the JSON key my_mood, so getPrivacy returns
     * the my_mood value. The privacy-settings class maps its field of the same name to the privacy
     * key instead.
     */
    @SerializedName("my_mood")
    String privacy;

    @SerializedName("notification_type")
    String notification_type;

    @SerializedName("type_data")
    String type_data;

    @SerializedName("emotions")
    String emotions;

    /**
     * Each readString matches one writeString in writeToParcel, in the same position; a null
     * written there comes back as null here.
     */
    protected GroupSearchSpecificDataDataDataGroup(Parcel in) {
        emotion = in.readString();
        heartbeat = in.readString();
        stress_level = in.readString();
        privacy = in.readString();
        notification_type = in.readString();
        type_data = in.readString();
        emotions = in.readString();
    }

    /**
     * Android finds this static field by name when it rebuilds the object, either on its own or
     * nested inside a group search entry.
     */
    public static final Creator<GroupSearchSpecificDataDataDataGroup> CREATOR = new Creator<GroupSearchSpecificDataDataDataGroup>() {
        @Override
        public GroupSearchSpecificDataDataDataGroup createFromParcel(Parcel in) {
            return new GroupSearchSpecificDataDataDataGroup(in);
        }

        @Override
        public GroupSearchSpecificDataDataDataGroup[] newArray(int size) {
            return new GroupSearchSpecificDataDataDataGroup[size];
        }
    };

    /**
     * Values are taken by position. The fourth argument becomes the value that getPrivacy returns,
     * which the JSON supplies under my_mood.
     */
    public GroupSearchSpecificDataDataDataGroup(String emotion, String heartbeat, String stress_level, String privacy, String notification_type, String type_data, String emotions) {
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
