/*
 * Carries one reading attached to a group search entry: a heartbeat count, stress level, emotion
 * values, a file path and a coordinate pair, mapped from JSON by Gson. It is Parcelable so it can
 * travel inside its parent entry. Apart from the integer count, every value is kept as the raw
 * string from the response, so callers must parse numbers or coordinates themselves. There are no
 * setters, and the Parcel constructor reads the fields in the same order writeToParcel writes
 * them.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

public class GroupSearchSpecificDataDataData implements Parcelable {

    @SerializedName("heartbeat_count")
    int heartbeat_count;

    @SerializedName("stress_level")
    String stress_level;

    @SerializedName("filepath")
    String filepath;

    @SerializedName("ppi")
    String ppi;

    @SerializedName("type")
    String type;

    @SerializedName("emotion_value")
    String emotion_value;

    @SerializedName("emotion_set")
    String emotion_set;

    /**
     * The field is spelled with a capital E but is still bound to the lower-case emotion_level key
     * through SerializedName, and getEmotion_level returns it.
     */
    @SerializedName("emotion_level")
    String Emotion_level;

    @SerializedName("longitude")
    String longitude;

    @SerializedName("latitude")
    String latitude;

    /**
     * Arguments are assigned by position, and emotionLevel goes into Emotion_level, so callers
     * must pass the ten values in exactly this order.
     */
    public GroupSearchSpecificDataDataData(int heartbeat_count, String stress_level, String filepath, String ppi, String type, String emotion_value, String emotion_set, String emotionLevel, String longitude, String latitude) {
        this.heartbeat_count = heartbeat_count;
        this.stress_level = stress_level;
        this.filepath = filepath;
        this.ppi = ppi;
        this.type = type;
        this.emotion_value = emotion_value;
        this.emotion_set = emotion_set;
        Emotion_level = emotionLevel;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    protected GroupSearchSpecificDataDataData(Parcel in) {
        // The int count comes first on the wire, followed by nine strings. writeString and
        // readString both accept null, so missing values survive the round trip as null.
        heartbeat_count = in.readInt();
        stress_level = in.readString();
        filepath = in.readString();
        ppi = in.readString();
        type = in.readString();
        emotion_value = in.readString();
        emotion_set = in.readString();
        Emotion_level = in.readString();
        longitude = in.readString();
        latitude = in.readString();
    }

    public static final Creator<GroupSearchSpecificDataDataData> CREATOR = new Creator<GroupSearchSpecificDataDataData>() {
        @Override
        public GroupSearchSpecificDataDataData createFromParcel(Parcel in) {
            return new GroupSearchSpecificDataDataData(in);
        }

        @Override
        public GroupSearchSpecificDataDataData[] newArray(int size) {
            return new GroupSearchSpecificDataDataData[size];
        }
    };

    public String getEmotion_level() {
        return Emotion_level;
    }

    public String getEmotion_set() {
        return emotion_set;
    }

    public String getEmotion_value() {
        return emotion_value;
    }

    public String getFilepath() {
        return filepath;
    }

    public int getHeartbeat_count() {
        return heartbeat_count;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPpi() {
        return ppi;
    }

    public String getStress_level() {
        return stress_level;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any reordering here that is not matched in the Parcel constructor moves later strings
        // into the wrong fields. For example, swapping the longitude and latitude writes would
        // silently exchange the coordinates on the receiving side.
        dest.writeInt(heartbeat_count);
        dest.writeString(stress_level);
        dest.writeString(filepath);
        dest.writeString(ppi);
        dest.writeString(type);
        dest.writeString(emotion_value);
        dest.writeString(emotion_set);
        dest.writeString(Emotion_level);
        dest.writeString(longitude);
        dest.writeString(latitude);
    }
}
