/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance rebuilt from a Parcel is simply an empty object of this type with no
 * state to carry.
 */
package com.td.upmood.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupSearchSpecificError implements Parcelable {

    protected GroupSearchSpecificError(Parcel in) {
    }

    public static final Creator<GroupSearchSpecificError> CREATOR = new Creator<GroupSearchSpecificError>() {
        @Override
        public GroupSearchSpecificError createFromParcel(Parcel in) {
            return new GroupSearchSpecificError(in);
        }

        @Override
        public GroupSearchSpecificError[] newArray(int size) {
            return new GroupSearchSpecificError[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
