/*
 * Holds the list of strings that Gson reads from the key emotion_set. The getter returns that same
 * stored list.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class StoreRecordError {

    @SerializedName("emotion_set")
    ArrayList<String> emotionset;

    public StoreRecordError(ArrayList<String> emotionset) {
        this.emotionset = emotionset;
    }

    public ArrayList<String> getEmotionset() {
        return emotionset;
    }
}
