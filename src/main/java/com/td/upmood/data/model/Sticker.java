/*
 * Gives ResourceType a concrete form for stickers by overriding its emotion, filepath, id, owned,
 * set name and type accessors. The overrides are backed by this class's Gson-mapped fields, and
 * the class also adds a description field. Code holding a ResourceType reference therefore gets
 * sticker values through the overridden methods.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;


public class Sticker extends ResourceType {

    @Expose
    @SerializedName("emotion")
    private String emotion;

    @Expose
    @SerializedName("filepath")
    private String filepath;

    /**
     * Boxed, so a missing "id" key gives null. Compare two ids with equals, since == on Integer
     * objects compares references.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Primitive int, so a missing "owned" key reads as 0.
     */
    @Expose
    @SerializedName("owned")
    private int owned;

    @Expose
    @SerializedName("set_name")
    private String setName;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("description")
    private String description;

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
