/*
 * Models the JSON reply for a reaction history in three layers. This envelope holds status,
 * message, module and errors, a page object sits under data, and per-reaction items sit in that
 * page's list. The page also carries a single records object with an emotion value and a file
 * path. Every nested type is an inner class with getters only, so values come from Gson or from
 * the constructors.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ReactionHistoryModel {
    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    @SerializedName("errors")
    ManagePrivacyError error;
    @SerializedName("data")
    ReactionHistoryDataModel data;

    /**
     * Lets code build a reply by hand. Gson finds no no-argument constructor here, so it creates
     * instances without calling this one, and int status falls back to 0 when the key is missing.
     */
    public ReactionHistoryModel(int status, String message, String module, ManagePrivacyError error, ReactionHistoryDataModel data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public ReactionHistoryDataModel getData() {
        return data;
    }

    public ManagePrivacyError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getModule() {
        return module;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A non-static inner class: building one by hand needs an enclosing instance, as in model.new
     * ReactionHistoryDataRecordModel(value, path). The other two nested types work the same way.
     */
    public class ReactionHistoryDataRecordModel {
        @SerializedName("emotion_value")
        String emotionValue;
        @SerializedName("filepath")
        String filepath;

        public ReactionHistoryDataRecordModel(String emotionValue, String filepath) {
            this.emotionValue = emotionValue;
            this.filepath = filepath;
        }

        public String getEmotionValue() {
            return emotionValue;
        }

        public String getFilepath() {
            return filepath;
        }
    }
// fetch reaction by match to the field values with the json response

    public class ReactionHistoryDataDataModel {
        /**
         * One reaction item in the page list; created_at keeps the server's text unparsed, and
         * reaction and reactionPath are plain strings as received.
         */
        @SerializedName("id")
        int id;
        @SerializedName("image")
        String image;
        @SerializedName("name")
        String name;
        @SerializedName("reaction")
        String reaction;
        @SerializedName("reaction_path")
        String reactionPath;
        @SerializedName("created_at")
        String created_at;

        public ReactionHistoryDataDataModel(int id, String image, String name, String reaction, String reactionPath, String created_at) {
            this.id = id;
            this.image = image;
            this.name = name;
            this.reaction = reaction;
            this.reactionPath = reactionPath;
            this.created_at = created_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getReaction() {
            return reaction;
        }

        public String getReactionPath() {
            return reactionPath;
        }
    }

    public class ReactionHistoryDataModel {
        /**
         * The paging fields are primitive ints, so a missing or null key reads as 0 rather than
         * null, while the String URL fields read as null instead. Nothing here is computed from
         * them.
         */
        @SerializedName("current_page")
        int currentPage;
        /**
         * The items of this page; null if the data key is missing, since no initializer supplies
         * an empty list.
         */
        @SerializedName("data")
        ArrayList<ReactionHistoryDataDataModel> data;
        @SerializedName("first_page_url")
        String firstPageUrl;
        @SerializedName("from")
        int from;
        @SerializedName("last_page")
        int lastPage;
        @SerializedName("last_page_url")
        String lastPageUrl;
        @SerializedName("next_page_url")
        String nextPageUrl;
        @SerializedName("path")
        String path;
        @SerializedName("per_page")
        int perPage;
        @SerializedName("prev_page_url")
        String prevPageUrl;
        /**
         * A single object rather than a list, read from the records key alongside the item list.
         */
        @SerializedName("records")
        ReactionHistoryDataRecordModel records;
        @SerializedName("to")
        int to;
        @SerializedName("total")
        int total;

        public int getCurrentPage() {
            return currentPage;
        }

        public ArrayList<ReactionHistoryDataDataModel> getData() {
            return data;
        }

        public String getFirstPageUrl() {
            return firstPageUrl;
        }

        public int getFrom() {
            return from;
        }

        public int getLastPage() {
            return lastPage;
        }

        public String getLastPageUrl() {
            return lastPageUrl;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }

        public String getPath() {
            return path;
        }

        public int getPerPage() {
            return perPage;
        }

        public String getPrevPageUrl() {
            return prevPageUrl;
        }

        public ReactionHistoryDataRecordModel getRecords() {
            return records;
        }

        public int getTo() {
            return to;
        }

        public int getTotal() {
            return total;
        }
    }
}
