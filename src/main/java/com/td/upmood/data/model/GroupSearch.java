/*
 * Envelope for a group-search reply, filled by Gson from the status, message, errors and data
 * keys. It is also Parcelable, so it can travel in an Android Bundle or Intent. writeToParcel and
 * the Parcel constructor must handle the four fields in the same order, and CREATOR is what the
 * platform calls to rebuild an instance. Unlike the other envelopes here, it has setters, so its
 * parts can be replaced after parsing.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

public class GroupSearch implements Parcelable {
    @SerializedName("status")
    int status;

    @SerializedName("message")
    String message;

    @SerializedName("errors")
    GroupSearchError error;

    @SerializedName("data")
    GroupSearchPage data;

    protected GroupSearch(Parcel in) {
        status = in.readInt();
        message = in.readString();
        // readValue reads the type tag that writeValue stored and uses the given class loader to
        // restore the object. Errors and data each come back as whatever was written, including
        // null.
        error = (GroupSearchError) in.readValue(GroupSearchError.class.getClassLoader());
        data = (GroupSearchPage) in.readValue(GroupSearchPage.class.getClassLoader());
    }

    public GroupSearch(int status, String message, GroupSearchError error, GroupSearchPage data) {
        this.status = status;
        this.message = message;
        this.error = error;
        this.data = data;
    }

    public static final Creator<GroupSearch> CREATOR = new Creator<GroupSearch>() {
        @Override
        public GroupSearch createFromParcel(Parcel in) {
            return new GroupSearch(in);
        }

        @Override
        public GroupSearch[] newArray(int size) {
            return new GroupSearch[size];
        }
    };

    public GroupSearchPage getData() {
        return data;
    }

    public void setData(GroupSearchPage data) {
        this.data = data;
    }

    public GroupSearchError getError() {
        return error;
    }


    public void setError(GroupSearchError error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeValue(error);
        dest.writeValue(data);
    }
}
