package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One page of group member search hits. Parcelable because GroupSearch writes it with writeValue;
 * the read order must match writeToParcel.
 */
public class GroupSearchPage implements Parcelable {

    @SerializedName("data")
    ArrayList<GroupSearchData> data;

    @SerializedName("next_page_url")
    String nextPageUrl;

    protected GroupSearchPage(Parcel in) {
        // A 0x01 byte marks a list; anything else leaves data null.
        if (in.readByte() == 0x01) {
            data = new ArrayList<GroupSearchData>();
            in.readList(data, GroupSearchData.class.getClassLoader());
        } else {
            data = null;
        }
        nextPageUrl = in.readString();
    }

    public static final Creator<GroupSearchPage> CREATOR = new Creator<GroupSearchPage>() {
        @Override
        public GroupSearchPage createFromParcel(Parcel in) {
            return new GroupSearchPage(in);
        }

        @Override
        public GroupSearchPage[] newArray(int size) {
            return new GroupSearchPage[size];
        }
    };

    public ArrayList<GroupSearchData> getData() {
        return data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte keeps a missing list distinct from an empty one after the round trip.
        if (data == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(data);
        }
        dest.writeString(nextPageUrl);
    }
}
