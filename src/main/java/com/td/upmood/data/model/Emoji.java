package com.td.upmood.data.model;

import json.AllStickersMvpView;

/**
 * Emoji entry that fills the accessors declared by ResourceType. Only the description accessors
 * are its own additions.
 */
public class Emoji extends ResourceType{

    @json.JsonName("id")
    @AllStickersMvpView
    private Integer id;
    @json.JsonName("type")
    @AllStickersMvpView
    private String type;
    @json.JsonName("filepath")
    @AllStickersMvpView
    private String filepath;
    @json.JsonName("emotion")
    @AllStickersMvpView
    private String emotion;
    @json.JsonName("description")
    @AllStickersMvpView
    private String description;
    @json.JsonName("set_name")
    @AllStickersMvpView
    private String setName;
    /**
     * Plain int, so a missing "owned" key reads as 0.
     */
    @json.JsonName("owned")
    @AllStickersMvpView
    private int owned;

    public String getDescription() {
        return description;
    }

    @Override
    public String getEmotion() {
        return emotion;
    }

    @Override
    public String getFilepath() {
        return filepath;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public int getOwned() {
        return owned;
    }

    @Override
    public String getSetName() {
        return setName;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    @Override
    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public void setOwned(int owned) {
        this.owned = owned;
    }

    @Override
    public void setSetName(String setName) {
        this.setName = setName;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }
}
