/*
 * Holds one member entry of a group search result as Gson maps it from JSON, with nested record,
 * privacy-settings and group-settings objects, and lets Android pass it between components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must be changed together. The online status is kept as a string and is the only field
 * with a setter. compareTo parses that string as an integer, so a list of entries can be sorted by
 * it.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

public class GroupSearchSpecificDataData implements Parcelable, Comparable <GroupSearchSpecificDataData>{

    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    @SerializedName("image")
    String image;

    @SerializedName("email")
    String email;

    @SerializedName("record")
    GroupSearchSpecificDataDataData record;

    @SerializedName("privacy_settings")
    GroupSearchSpecificDataDataDataPrivacy privacy;

    @SerializedName("group_settings")
    GroupSearchSpecificDataDataDataGroup groupSetting;

    @SerializedName("is_online")
    String isOnline;

    /**
     * Gson sets the fields by reflection using their SerializedName keys, so this constructor is
     * for building entries in code and takes the eight values in this positional order.
     */
    public GroupSearchSpecificDataData(int id, String name, String image, String email, GroupSearchSpecificDataDataData record, GroupSearchSpecificDataDataDataPrivacy privacy, GroupSearchSpecificDataDataDataGroup groupSetting, String isOnline) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.email = email;
        this.record = record;
        this.privacy = privacy;
        this.groupSetting = groupSetting;
        this.isOnline = isOnline;
    }

    protected GroupSearchSpecificDataData(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
        email = in.readString();
        // readValue returns the nested object that writeValue wrote together with its type tag and
        // class name. The class loader passed here is what lets that class's CREATOR be found, and
        // a nested object written as null comes back as null.
        record = (GroupSearchSpecificDataDataData) in.readValue(GroupSearchSpecificDataDataData.class.getClassLoader());
        privacy = (GroupSearchSpecificDataDataDataPrivacy) in.readValue(GroupSearchSpecificDataDataDataPrivacy.class.getClassLoader());
        groupSetting = (GroupSearchSpecificDataDataDataGroup) in.readValue(GroupSearchSpecificDataDataDataGroup.class.getClassLoader());
        isOnline = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray lets
     * it create typed arrays of the right size.
     */
    public static final Creator<GroupSearchSpecificDataData> CREATOR = new Creator<GroupSearchSpecificDataData>() {
        @Override
        public GroupSearchSpecificDataData createFromParcel(Parcel in) {
            return new GroupSearchSpecificDataData(in);
        }

        @Override
        public GroupSearchSpecificDataData[] newArray(int size) {
            return new GroupSearchSpecificDataData[size];
        }
    };

    public String getEmail() {
        return email;
    }

    public GroupSearchSpecificDataDataDataGroup getGroupSetting() {
        return groupSetting;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_online() {
        return isOnline;
    }

    public String getName() {
        return name;
    }

    public GroupSearchSpecificDataDataDataPrivacy getPrivacy() {
        return privacy;
    }

    public GroupSearchSpecificDataDataData getRecord() {
        return record;
    }

    /**
     * This is the only setter. Changing the status changes where compareTo places this entry, so a
     * list sorted earlier must be sorted again.
     */
    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    // Higher online status sorts first
    @Override
    public int compareTo(GroupSearchSpecificDataData o) {
        // Integer.parseInt throws NumberFormatException when either status is null or not a whole
        // number, so every entry in a list being sorted needs a numeric isOnline. The arguments
        // are swapped on purpose: own "0" and other "1" give compare(1, 0) = 1, so this entry
        // sorts after the other one.
        int own = Integer.parseInt(getIs_online());
        int other = Integer.parseInt(o.getIs_online());
        return Integer.compare(other, own);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(email);
        dest.writeValue(record);
        dest.writeValue(privacy);
        dest.writeValue(groupSetting);
        dest.writeString(isOnline);
    }
}
