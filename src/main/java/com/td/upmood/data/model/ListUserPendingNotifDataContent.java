/*
 * Holds the content of one pending notification, bound field by field to snake_case JSON keys
 * through Gson, with a nested settings object under "settings". Most values, including heartbeat,
 * the emotion and stress levels, the coordinates and the ppi figures, arrive as Strings and are
 * left unparsed, while the ids are ints. After the object is built, only settings, heartbeat and
 * mood can change, through their setters, and every other field is read-only. The fields are
 * declared after the methods, which has no effect on Gson's binding by field and annotation.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class ListUserPendingNotifDataContent {


    /**
     * Takes every field except settings, in order from module through groupId, and settings stays
     * null until setSettings is called or Gson sets it. The twenty-seven arguments repeat the same
     * types, so the compiler cannot catch swapped arguments; for example, longitude comes before
     * latitude and the two can be exchanged unnoticed.
     */
    public ListUserPendingNotifDataContent(String module, String type, int typeId, String heartbeat, String emotionSet, String emotionValue, String emotionLevel, String stressLevel, String filePath, String longitude, String latitude, String ppi, String totalPpi, String post, String mood, int emojiId, int reactionId, int idFrom, int idTo, int uniqueId, String emojiPath, String reactionPath, String nameTo, String imageFrom, String nameFrom, int recordId, int groupId) {
        this.module = module;
        this.type = type;
        this.typeId = typeId;
        this.heartbeat = heartbeat;
        this.emotionSet = emotionSet;
        this.emotionValue = emotionValue;
        this.emotionLevel = emotionLevel;
        this.stressLevel = stressLevel;
        this.filePath = filePath;
        this.longitude = longitude;
        this.latitude = latitude;
        this.ppi = ppi;
        this.totalPpi = totalPpi;
        this.post = post;
        this.mood = mood;
        this.emojiId = emojiId;
        this.reactionId = reactionId;
        this.idFrom = idFrom;
        this.idTo = idTo;
        this.uniqueId = uniqueId;
        this.emojiPath = emojiPath;
        this.reactionPath = reactionPath;
        this.nameTo = nameTo;
        this.imageFrom = imageFrom;
        this.nameFrom = nameFrom;
        this.recordId = recordId;
        this.groupId = groupId;
    }

    public ListUserPendingNotifDataContentSettings getSettings() {
        return settings;
    }

    /**
     * Maps to ListUserPendingNotifDataContentSettings here, although ListUserPendingNotifDataData
     * binds the same "settings" key to a different privacy type.
     */
    @SerializedName(value = "settings")
    ListUserPendingNotifDataContentSettings settings;

    public void setSettings(ListUserPendingNotifDataContentSettings settings) {
        this.settings = settings;
    }

    /**
     * Replaces the heartbeat string in place without copying the object, so every holder of this
     * reference sees the new value.
     */
    public void setHeartbeat(String heartbeat) {
        this.heartbeat = heartbeat;
    }

    public String getModule() {
        return module;
    }

    public String getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public String getEmotionSet() {
        return emotionSet;
    }

    public String getEmotionValue() {
        return emotionValue;
    }

    public String getEmotionLevel() {
        return emotionLevel;
    }

    public String getStressLevel() {
        return stressLevel;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getPpi() {
        return ppi;
    }

    public String getTotalPpi() {
        return totalPpi;
    }

    public String getPost() {
        return post;
    }

    public String getMood() {
        return mood;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public int getReactionId() {
        return reactionId;
    }

    public int getIdFrom() {
        return idFrom;
    }

    public int getIdTo() {
        return idTo;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public String getEmojiPath() {
        return emojiPath;
    }

    public String getReactionPath() {
        return reactionPath;
    }

    public String getNameTo() {
        return nameTo;
    }

    public String getImageFrom() {
        return imageFrom;
    }

    public String getNameFrom() {
        return nameFrom;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * Like setHeartbeat, this changes the shared instance directly.
     */
    public void setMood(String mood) {
        this.mood = mood;
    }

    @SerializedName(value = "module")
    String module;

    @SerializedName(value = "type")
    String type;

    /**
     * These int fields read 0 when their key is missing or null, so 0 cannot be told apart from an
     * absent id.
     */
    @SerializedName(value = "type_id")
    int typeId;

    /**
     * Kept as a String here, while the nested settings object holds heartbeat and stress_level as
     * Integer.
     */
    @SerializedName(value = "heartbeat")
    String heartbeat;

    @SerializedName(value = "emotion_set")
    String emotionSet;

    @SerializedName(value = "emotion_value")
    String emotionValue;

    @SerializedName(value = "emotion_level")
    String emotionLevel;

    @SerializedName(value = "stress_level")
    String stressLevel;

    /**
     * The Java name filePath maps to the key "filepath", without the underscore the other keys
     * use.
     */
    @SerializedName(value = "filepath")
    String filePath;

    /**
     * The coordinates are Strings, so a caller converting them, for example with
     * Double.parseDouble, gets an exception on a null or non-numeric value.
     */
    @SerializedName(value = "longitude")
    String longitude;

    @SerializedName(value = "latitude")
    String latitude;

    @SerializedName(value = "ppi")
    String ppi;

    @SerializedName(value = "total_ppi")
    String totalPpi;

    @SerializedName(value = "post")
    String post;

    @SerializedName(value = "mood")
    String mood;

    @SerializedName(value = "emoji_id")
    int emojiId;

    @SerializedName(value = "reaction_id")
    int reactionId;

    @SerializedName(value = "id_from")
    int idFrom;

    @SerializedName(value = "id_to")
    int idTo;

    @SerializedName(value = "unique_id")
    int uniqueId;

    @SerializedName(value = "emoji_path")
    String emojiPath;

    @SerializedName(value = "reaction_path")
    String reactionPath;

    @SerializedName(value = "name_to")
    String nameTo;

    @SerializedName(value = "image_from")
    String imageFrom;

    @SerializedName(value = "name_from")
    String nameFrom;

    @SerializedName(value = "record_id")
    int recordId;

    @SerializedName(value = "group_id")
    int groupId;


}
