package com.td.upmood.data.model;

import json.AllStickersMvpView;

/**
 * Sticker entry from JSON. The flags is_free and is_owned stay as boxed Integers, so each can be
 * null as well as a number.
 */
public class EmojiStickerData {

    @json.JsonName("type")
    @AllStickersMvpView
    private String type;
    @json.JsonName("filename")
    @AllStickersMvpView
    private String filename;
    @json.JsonName("emotion")
    @AllStickersMvpView
    private String emotion;
    @json.JsonName("description")
    @AllStickersMvpView
    private String description;
    /**
     * Kept as an Integer rather than a boolean, so callers must compare its value and allow for
     * null.
     */
    @json.JsonName("is_free")
    @AllStickersMvpView
    private Integer isFree;
    /**
     * Nullable Integer flag, unlike the int "owned" in Emoji, which defaults to 0.
     */
    @json.JsonName("is_owned")
    @AllStickersMvpView
    private Integer isOwned;
    @json.JsonName("set_name")
    @AllStickersMvpView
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
