/*
 * Holds one sticker or emoji description read by Gson: type, file name, emotion, description, set
 * name, and two Integer flags for free and owned. Unlike Emoji, it stores a file name rather than
 * a path, has no id and does not extend ResourceType.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class EmojiStickerData {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("filename")
    @Expose
    private String filename;
    @SerializedName("emotion")
    @Expose
    private String emotion;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Boxed, so a missing is_free key reads as null. Comparing it with an int unboxes it, and that
     * throws a NullPointerException if it was null.
     */
    @SerializedName("is_free")
    @Expose
    private Integer isFree;
    /**
     * The same holds for is_owned, which Emoji keeps instead as a primitive int named owned.
     */
    @SerializedName("is_owned")
    @Expose
    private Integer isOwned;
    @SerializedName("set_name")
    @Expose
    private String setName;

    public String getDescription() {
        return description;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getFilename() {
        return filename;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIsOwned() {
        return isOwned;
    }

    public String getSetName() {
        return setName;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsOwned(Integer isOwned) {
        this.isOwned = isOwned;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
