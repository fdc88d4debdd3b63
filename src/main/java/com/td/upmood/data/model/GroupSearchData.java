/*
 * One person found by a group search. Gson maps the id, name, image, email, online flag and a list
 * of record entries, while selected is a client-side flag with no JSON key. The class is
 * Parcelable. Two instances count as equal when their ids match, which lets list lookups such as
 * contains or indexOf find an entry by id.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GroupSearchData implements Parcelable {
    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    @SerializedName("image")
    String image;

    @SerializedName("email")
    String email;

    @SerializedName("is_online")
    String isOnline;

    @SerializedName("record")
    ArrayList<GroupSearchDataData> record;

    /**
     * This field has no annotation, so it starts false after parsing. setSelected changes it, and
     * it is carried through the parcel.
     */
    boolean selected;

    public GroupSearchData(int id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected GroupSearchData(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
        email = in.readString();
        // Reads the presence byte that writeToParcel wrote: 0x01 means a list follows, and
        // anything else leaves record null. For example, an instance with no record and selected
        // true writes 0x00 then 0x01, which reads back as record null and selected true.
        if (in.readByte() == 0x01) {
            record = new ArrayList<GroupSearchDataData>();
            in.readList(record, GroupSearchDataData.class.getClassLoader());
        } else {
            record = null;
        }
        selected = in.readByte() != 0x00;
    }

    public ArrayList<GroupSearchDataData> getRecord() {
        return record;
    }

    public void setRecord(ArrayList<GroupSearchDataData> record) {
        this.record = record;
    }

    public static final Creator<GroupSearchData> CREATOR = new Creator<GroupSearchData>() {
        @Override
        public GroupSearchData createFromParcel(Parcel in) {
            return new GroupSearchData(in);
        }

        @Override
        public GroupSearchData[] newArray(int size) {
            return new GroupSearchData[size];
        }
    };

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIsOnline() {
        return isOnline;
    }

    @Override
    public boolean equals(Object o) {

        if (!(o instanceof GroupSearchData)) {
            return false;
        }
        // Only ids are compared, so two entries with id 5 but different names are equal.
        return ((GroupSearchData) o).getId() == this.getId() ? true : false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(email);
        // The flag byte tells the reader whether to call readList. The order id, name, image,
        // email, flag, list, selected must match the Parcel constructor.
        if (record == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(record);
        }
        dest.writeByte((byte) (selected ? 0x01 : 0x00));
    }
}
