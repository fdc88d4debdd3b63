/*
 * Response listing emoji usage: a status string plus a "data" list, each item naming an emoji, how
 * often it was used and its image URL. All item values, counts included, are kept as Strings.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetUserEmotionHistory {

    @SerializedName("status") String status;
    @SerializedName("data") List<DataEmotion> dataEmotionList;

    public List<DataEmotion> getDataEmotionList() {
        return dataEmotionList;
    }

    public String getStatus() {
        return status;
    }

    public GetUserEmotionHistory(String status, List<DataEmotion> dataEmotionList) {
        this.status = status;
        this.dataEmotionList = dataEmotionList;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing instance, as in
     * history.new DataEmotion(...).
     */
    public class DataEmotion{
        @SerializedName("emoji_id") String emoji_id;
        /**
         * emoji_count is a String, so summing counts requires Integer.parseInt on each item.
         */
        @SerializedName("emoji_count") String emoji_count;
        @SerializedName("basic_emoji") String basic_emoji;
        @SerializedName("emoji_url") String emoji_url;

        public DataEmotion(String emoji_id, String emoji_count, String basic_emoji, String emoji_url) {
            this.emoji_id = emoji_id;
            this.emoji_count = emoji_count;
            this.basic_emoji = basic_emoji;
            this.emoji_url = emoji_url;
        }

        public String getBasic_emoji() {
            return basic_emoji;
        }

        public String getEmoji_count() {
            return emoji_count;
        }

        public String getEmoji_id() {
            return emoji_id;
        }

        public String getEmoji_url() {
            return emoji_url;
        }
    }
}
