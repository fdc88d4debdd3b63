/*
 * Envelope for a reply about one specific group, filled by Gson from the status, message, module,
 * errors and data keys. It is Parcelable so it can be passed between Android components. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them: the int status,
 * two strings, then errors and data as tagged values. It has getters only, so the parsed parts
 * stay as given once built.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

public class GroupSearchSpecific implements Parcelable {
    @SerializedName("status")
    int status;

    @SerializedName("message")
    String message;

    @SerializedName("module")
    String module;

    @SerializedName("errors")
    GroupSearchSpecificError errors;

    @SerializedName("data")
    GroupSearchSpecificPage data;

    protected GroupSearchSpecific(Parcel in) {
        status = in.readInt();
        message = in.readString();
        module = in.readString();
        // readValue restores each object from the type tag that writeValue wrote, using the named
        // class's loader. Moving these reads, or the matching writes, out of step shifts every
        // later read.
        errors = (GroupSearchSpecificError) in.readValue(GroupSearchSpecificError.class.getClassLoader());
        data = (GroupSearchSpecificPage) in.readValue(GroupSearchSpecificPage.class.getClassLoader());
    }

    public static final Creator<GroupSearchSpecific> CREATOR = new Creator<GroupSearchSpecific>() {
        @Override
        public GroupSearchSpecific createFromParcel(Parcel in) {
            return new GroupSearchSpecific(in);
        }

        @Override
        public GroupSearchSpecific[] newArray(int size) {
            return new GroupSearchSpecific[size];
        }
    };

    public GroupSearchSpecificPage getData() {
        return data;
    }

    public GroupSearchSpecificError getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public String getModule() {
        return module;
    }

    public int getStatus() {
        return status;
    }

    public GroupSearchSpecific(int status, String message, String module, GroupSearchSpecificError errors, GroupSearchSpecificPage data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeString(module);
        dest.writeValue(errors);
        dest.writeValue(data);
    }
}
