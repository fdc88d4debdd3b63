/*
 * Data for a changed emoji set: a record count and a file path string.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class ChangedEmojiSetData {

    @SerializedName("record_count")
    int record_count;
    /**
     * Gson matches keys by exact case, so only "filePath" fills this field; "filepath" would leave
     * it null.
     */
    @SerializedName("filePath")
    String filePath;

    public ChangedEmojiSetData(int record_count, String filePath){
        this.record_count = record_count;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getRecord_count() {
        return record_count;
    }
}
