/*
 * Maps the response envelope of a lover search: status, message, module, errors and data. The data
 * is one record linking a user id to a lover id, with a status and three timestamps, and Gson
 * binds each field by key, so an absent data object stays null. The nested LoverSearchError has no
 * fields, so whatever the server sends under "errors" is dropped. Only whether errors was present,
 * shown as a non-null instance, can be seen.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class LoverSearchModel {

    @SerializedName(value = "status")
    int status;

    @SerializedName(value = "message")
    String message;

    @SerializedName(value = "module")
    String module;

    @SerializedName(value = "errors")
    LoverSearchError errors;

    @SerializedName(value = "data")
    LoverSearchData data;

    public LoverSearchModel(int status, String message, String module, LoverSearchError errors, LoverSearchData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }

    public LoverSearchData getData() {
        return data;
    }

    public LoverSearchError getErrors() {
        return errors;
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
     * Both nested classes are non-static, so building one by hand needs an enclosing
     * LoverSearchModel instance.
     */
    public class LoverSearchData {
        @SerializedName(value = "id")
        int id;

        @SerializedName(value = "user_id")
        int userId;

        @SerializedName(value = "lover_id")
        int loverId;

        @SerializedName(value = "status")
        int status;

        /**
         * The timestamps stay as raw strings, and deletedAt is null when its key is missing or
         * null.
         */
        @SerializedName(value = "deleted_at")
        String deletedAt;

        @SerializedName(value = "created_at")
        String createdAt;

        @SerializedName(value = "updated_at")
        String updatedAt;

        public LoverSearchData(int id, int userId, int loverId, int status, String deletedAt, String createdAt, String updatedAt) {
            this.id = id;
            this.userId = userId;
            this.loverId = loverId;
            this.status = status;
            this.deletedAt = deletedAt;
            this.createdAt = createdAt;
            this.updatedAt = updatedAt;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDeletedAt() {
            return deletedAt;
        }

        public int getId() {
            return id;
        }

        public int getLoverId() {
            return loverId;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public int getUserId() {
            return userId;
        }
    }

    /**
     * Even though this class declares nothing, the "errors" value must still be a JSON object or
     * null, and Gson rejects other shapes such as an array.
     */
    public class LoverSearchError {

    }
}
