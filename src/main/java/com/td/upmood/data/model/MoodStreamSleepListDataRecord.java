package com.td.upmood.data.model;

import json.AllStickersMvpView;
import json.ApiField;

/**
 * A sleep-mode record. content is an Object, so it can take whatever JSON shape arrives; callers
 * must check its type before casting.
 */
public class MoodStreamSleepListDataRecord {

    @AllStickersMvpView
    @ApiField("content")
    private Object content;
    @AllStickersMvpView
    @ApiField("created_at")
    private String createdAt;
    @AllStickersMvpView
    @ApiField("emotion_value")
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
