package com.td.upmood.data.model;

import java.util.ArrayList;

import json.ApiField;

public class ReactionHistoryModel {
    @ApiField("status")
    int status;
    @ApiField("message")
    String message;
    @ApiField("module")
    String module;
    @ApiField("errors")
    ManagePrivacyError error;
    @ApiField("data")
    ReactionHistoryDataModel data;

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
     * Inner (non-static) class, so every instance needs an enclosing ReactionHistoryModel; a
     * mapper that builds it reflectively must supply one.
     */
    public class ReactionHistoryDataRecordModel {
        @ApiField("emotion_value")
        String emotionValue;
        @ApiField("filepath")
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
        @ApiField("id")
        int id;
        @ApiField("image")
        String image;
        @ApiField("name")
        String name;
        @ApiField("reaction")
        String reaction;
        @ApiField("reaction_path")
        String reactionPath;
        @ApiField("created_at")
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

    /**
     * Pagination fields here are primitive ints, so an absent key reads as 0, not null; a 0 cannot
     * be told apart from a real zero.
     */
    public class ReactionHistoryDataModel {
        @ApiField("current_page")
        int currentPage;
        @ApiField("data")
        ArrayList<ReactionHistoryDataDataModel> data;
        @ApiField("first_page_url")
        String firstPageUrl;
        @ApiField("from")
        int from;
        @ApiField("last_page")
        int lastPage;
        @ApiField("last_page_url")
        String lastPageUrl;
        /**
         * Plain String, unlike PreviousSession where it is Object; expect null when there is no
         * next page.
         */
        @ApiField("next_page_url")
        String nextPageUrl;
        @ApiField("path")
        String path;
        @ApiField("per_page")
        int perPage;
        @ApiField("prev_page_url")
        String prevPageUrl;
        /**
         * A single record object, not a list, even though the name is plural.
         */
        @ApiField("records")
        ReactionHistoryDataRecordModel records;
        @ApiField("to")
        int to;
        @ApiField("total")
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
