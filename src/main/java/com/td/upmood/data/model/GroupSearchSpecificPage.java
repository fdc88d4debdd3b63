/*
 * Models one page of a paginated group search response as Gson maps it: the current and last page
 * numbers, page size, total, navigation URLs, the from and to positions, and the list of result
 * items. Every field is marked Expose, so all of them are kept even when Gson is built to skip
 * unexposed fields. For the nullable Integers and the list, writeToParcel first writes a presence
 * byte (0 for null, 1 otherwise) and writes the value only when it is present. The Parcel
 * constructor reads those bytes in the same order, restoring either null or the value.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GroupSearchSpecificPage implements Parcelable {

    @Expose
    @SerializedName("current_page")
    private Integer currentPage;
    @Expose
    @SerializedName("data")
    private ArrayList<GroupSearchSpecificData> data = null;
    @Expose
    @SerializedName("first_page_url")
    private String firstPageUrl;
    /**
     * Typed as Object, so Gson stores a JSON number here as a Double and leaves null when the key
     * is absent. Parcel's writeValue and readValue carry either case with a type tag.
     */
    @Expose
    @SerializedName("from")
    private Object from;
    @Expose
    @SerializedName("last_page")
    private Integer lastPage;
    @Expose
    @SerializedName("last_page_url")
    private String lastPageUrl;
    @Expose
    @SerializedName("next_page_url")
    private String nextPageUrl;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("per_page")
    private Integer perPage;
    @Expose
    @SerializedName("prev_page_url")
    private String prevPageUrl;
    @Expose
    @SerializedName("to")
    private Object to;
    @Expose
    @SerializedName("total")
    private Integer total;

    protected GroupSearchSpecificPage(Parcel in) {
        // Presence byte: 0 means the writer had null, so no int follows. For example, byte 1
        // followed by int 3 restores currentPage 3, while a lone byte 0 restores null, and the
        // next byte read is then the data flag.
        if (in.readByte() == 0) {
            currentPage = null;
        } else {
            currentPage = in.readInt();
        }
        // Checks for exactly 1, which is the value writeToParcel uses. readList appends the items
        // into the freshly created list, using the element class's loader to rebuild each one.
        if (in.readByte() == 0x01) {
            data = new ArrayList<GroupSearchSpecificData>();
            in.readList(data, GroupSearchSpecificData.class.getClassLoader());
        } else {
            data = null;
        }
        firstPageUrl = in.readString();
        // readValue reads the type tag that writeValue wrote, so a Double, an Integer or a null
        // from value comes back with its type.
        from = in.readValue(Object.class.getClassLoader());
        if (in.readByte() == 0) {
            lastPage = null;
        } else {
            lastPage = in.readInt();
        }
        lastPageUrl = in.readString();
        nextPageUrl = in.readString();
        path = in.readString();
        if (in.readByte() == 0) {
            perPage = null;
        } else {
            perPage = in.readInt();
        }
        prevPageUrl = in.readString();
        to = in.readValue(Object.class.getClassLoader());
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
    }

    public static final Creator<GroupSearchSpecificPage> CREATOR = new Creator<GroupSearchSpecificPage>() {
        @Override
        public GroupSearchSpecificPage createFromParcel(Parcel in) {
            return new GroupSearchSpecificPage(in);
        }

        @Override
        public GroupSearchSpecificPage[] newArray(int size) {
            return new GroupSearchSpecificPage[size];
        }
    };

    public Integer getCurrentPage() {
        return currentPage;
    }

    public ArrayList<GroupSearchSpecificData> getData() {
        return data;
    }

    public String getFirstPageUrl() {
        return firstPageUrl;
    }

    public Object getFrom() {
        return from;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public String getLastPageUrl() {
        return lastPageUrl;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public String getPath() {
        return path;
    }

    public Integer getPerPage() {
        return perPage;
    }

    public Object getPrevPageUrl() {
        return prevPageUrl;
    }

    public Object getTo() {
        return to;
    }

    public Integer getTotal() {
        return total;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(ArrayList<GroupSearchSpecificData> data) {
        this.data = data;
    }

    public void setFirstPageUrl(String firstPageUrl) {
        this.firstPageUrl = firstPageUrl;
    }

    public void setFrom(Object from) {
        this.from = from;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public void setLastPageUrl(String lastPageUrl) {
        this.lastPageUrl = lastPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPerPage(Integer perPage) {
        this.perPage = perPage;
    }

    public void setPrevPageUrl(String prevPageUrl) {
        this.prevPageUrl = prevPageUrl;
    }

    public void setTo(Object to) {
        this.to = to;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag bytes and values written here must line up one-to-one with the reads in the
        // Parcel constructor. Adding a field in only one of the two places misaligns every later
        // read.
        if (currentPage == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(currentPage);
        }
        if (data == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            // writeList writes the list's size and then each element through writeValue, so the
            // items must be of a type Parcel can write, such as a Parcelable.
            dest.writeList(data);
        }
        dest.writeString(firstPageUrl);
        dest.writeValue(from);
        if (lastPage == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(lastPage);
        }
        dest.writeString(lastPageUrl);
        dest.writeString(nextPageUrl);
        dest.writeString(path);
        if (perPage == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(perPage);
        }
        dest.writeString(prevPageUrl);
        dest.writeValue(to);
        if (total == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(total);
        }
    }

}
