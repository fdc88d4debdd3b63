/*
 * Holds one emoji entry read by Gson: id, type, file path, emotion, description, set name and an
 * owned value. Every accessor except the description pair carries @Override, so ResourceType must
 * declare them. Code holding a ResourceType therefore reaches these fields through those methods.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Emoji extends ResourceType{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("filepath")
    @Expose
    private String filepath;
    @SerializedName("emotion")
    @Expose
    private String emotion;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("set_name")
    @Expose
    private String setName;
    /**
     * Primitive int, so an absent owned key reads as 0. Nothing here limits it to 0 or 1.
     */
    @SerializedName("owned")
    @Expose
    private int owned;

    /**
     * Not an override, so this accessor is reachable only through an Emoji reference, not a
     * ResourceType one.
     */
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
