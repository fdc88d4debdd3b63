/*
 * One group's detailed record for a specific-group reply. Gson maps id, name, emotion, privacy,
 * heartbeat, stress level, my_mood, notification type, type data, emotions, a members list and a
 * "moodstream" string, and every scalar apart from id is a string. Setters let the stress level,
 * heartbeat, emotion, emotions, mood stream and my_mood be replaced after parsing, while id, name,
 * privacy, notification type, type data and members are read-only. It is Parcelable: writeToParcel
 * and the Parcel constructor share one field order, with a presence byte before the members list.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GroupSearchSpecificData implements Parcelable {
    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    @SerializedName("emotion")
    String emotion;

    @SerializedName("privacy")
    String privacy;

    @SerializedName("heartbeat")
    String heartbeat;

    @SerializedName("stress_level")
    String stress_level;

    @SerializedName("my_mood")
    String my_mood;

    @SerializedName("notification_type")
    String notification_type;

    @SerializedName("type_data")
    String type_data;

    @SerializedName("emotions")
    String emotions;


    /**
     * The annotation still applies to members despite the blank line, so the JSON key "members"
     * fills it.
     */
    @SerializedName("members")

    ArrayList<GroupSearchSpecificDataData> members;

    /**
     * Mapped from the lower-case key moodstream. It is not a constructor argument, so instances
     * built in code hold null here until setMoodStream is called.
     */
    @SerializedName("moodstream")
    String moodStream;



    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public String getStress_level() {
        return stress_level;
    }

    public String getMy_mood() {
        return my_mood;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getType_data() {
        return type_data;
    }

    public String getEmotions() {
        return emotions;
    }

    public ArrayList<GroupSearchSpecificDataData> getMembers() {
        return members;
    }

    public String getMoodStream() {
        return moodStream;
    }

    /**
     * Arguments follow the field declaration order, ending with members.
     */
    public GroupSearchSpecificData(int id, String name, String emotion, String privacy, String heartbeat, String stress_level, String my_mood, String notification_type, String type_data, String emotions, ArrayList<GroupSearchSpecificDataData> members){
        this.id = id;
        this.name = name;
        this.emotion = emotion;
        this.privacy = privacy;
        this.heartbeat = heartbeat;
        this.stress_level = stress_level;
        this.my_mood = my_mood;
        this.notification_type = notification_type;
        this.type_data = type_data;
        this.emotions = emotions;
        this.members = members;
    }

    protected GroupSearchSpecificData(Parcel in) {
        id = in.readInt();
        name = in.readString();
        emotion = in.readString();
        privacy = in.readString();
        heartbeat = in.readString();
        stress_level = in.readString();
        my_mood = in.readString();
        notification_type = in.readString();
        type_data = in.readString();
        emotions = in.readString();
        // The presence byte shows whether members was null when written: 0x01 means a list follows
        // and is read into a fresh ArrayList, and anything else leaves members null. For example,
        // an instance with two members writes 0x01 then the list, and reads back a new two-element
        // list.
        if (in.readByte() == 0x01) {
            members = new ArrayList<GroupSearchSpecificDataData>();
            in.readList(members, GroupSearchSpecificDataData.class.getClassLoader());
        } else {
            members = null;
        }
    }

    public static final Creator<GroupSearchSpecificData> CREATOR = new Creator<GroupSearchSpecificData>() {
        @Override
        public GroupSearchSpecificData createFromParcel(Parcel in) {
            return new GroupSearchSpecificData(in);
        }

        @Override
        public GroupSearchSpecificData[] newArray(int size) {
            return new GroupSearchSpecificData[size];
        }
    };

    public void setStress_level(String stress_level) {
        this.stress_level = stress_level;
    }



    public void setHeartbeat(String heartbeat) {
        this.heartbeat = heartbeat;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setEmotions(String emotions) {
        this.emotions = emotions;
    }


    public void setMoodStream(String moodStream) {
        this.moodStream = moodStream;
    }

    public void setMy_mood(String my_mood) {
        this.my_mood = my_mood;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(emotion);
        dest.writeString(privacy);
        dest.writeString(heartbeat);
        dest.writeString(stress_level);
        dest.writeString(my_mood);
        dest.writeString(notification_type);
        dest.writeString(type_data);
        dest.writeString(emotions);
        // The flag byte must come before the list so the Parcel constructor knows whether to call
        // readList. The ten values written before it follow the same order the constructor reads
        // them.
        if (members == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(members);
        }
    }
}
