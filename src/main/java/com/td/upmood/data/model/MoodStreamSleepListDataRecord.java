/*
 * One sleep stream record with three values: content, a creation-time string and an emotion-value
 * string. content is typed Object, so Gson stores whatever JSON value arrives there: a string as
 * String, a number as Double, an object as a Map. Callers must check its type before casting.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class MoodStreamSleepListDataRecord {

    @Expose
    @SerializedName("content")
    private Object content;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("emotion_value")
    private String emotionValue;

    public Object getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmotionValue() {
        return emotionValue;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmotionValue(String emotionValue) {
        this.emotionValue = emotionValue;
    }

}
