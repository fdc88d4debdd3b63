/*
 * Gson target for a login response: a status code, a message, a module name, an error object under
 * the errors key, and a data block with the account's identity and API token. All values are set
 * through the constructor or by Gson and are read only through getters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GuestLoginModel {

    @SerializedName("status")
    int status;

    @SerializedName("message")
    String message;

    @SerializedName("module")
    String module;

    @SerializedName("errors")
    GenericModel.GenericModelError error;

    @SerializedName("data")
    GuestLoginModelData data;

    public GuestLoginModel(int status, String message, String module, GenericModel.GenericModelError error, GuestLoginModelData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public GuestLoginModelData getData() {
        return data;
    }

    public GenericModel.GenericModelError getError() {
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
     * This is a non-static inner class, so calling its constructor in code needs an enclosing
     * GuestLoginModel instance.
     */
    public class GuestLoginModelData {

        @SerializedName("email")
        String email;

        @SerializedName("name")
        String name;

        /**
         * The status key inside data is held as profileStatus, which keeps it apart from the outer
         * response status that has the same JSON name.
         */
        @SerializedName("status")
        int profileStatus;

        /**
         * Kept as the int from is_guest and returned unchanged by getIsGuest, so callers must
         * compare it with a number rather than treat it as a boolean.
         */
        @SerializedName("is_guest")
        int isGuest;

        @SerializedName("basic_emoji_set")
        String basicEmojiSet;

        @SerializedName("paid_emoji_set")
        String paidEmojiSet;

        @SerializedName("id")
        String id;

        /**
         * The token from api_token is returned by getApiToken. The id here is a String, whereas
         * the group search entry stores its id as an int.
         */
        @SerializedName("api_token")
        String apiToken;

        public GuestLoginModelData(String email, String name, int profileStatus, int isGuest, String basicEmojiSet, String paidEmojiSet, String id, String apiToken) {
            this.email = email;
            this.name = name;
            this.profileStatus = profileStatus;
            this.isGuest = isGuest;
            this.basicEmojiSet = basicEmojiSet;
            this.paidEmojiSet = paidEmojiSet;
            this.id = id;
            this.apiToken = apiToken;
        }

        public String getApiToken() {
            return apiToken;
        }

        public String getBasicEmojiSet() {
            return basicEmojiSet;
        }

        public String getEmail() {
            return email;
        }

        public String getId() {
            return id;
        }

        public int getIsGuest() {
            return isGuest;
        }

        public String getName() {
            return name;
        }

        public String getPaidEmojiSet() {
            return paidEmojiSet;
        }

        public int getProfileStatus() {
            return profileStatus;
        }
    }
}
