package com.td.upmood.data.model;

import t7.c_2;

/**
 * Guest login response envelope; it is not Parcelable, so it only carries parsed JSON.
 */
public class GuestLoginModel {

    @c_2("status")
    int status;

    @c_2("message")
    String message;

    @c_2("module")
    String module;

    @c_2("errors")
    GenericModel.GenericModelError error;

    @c_2("data")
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
     * An inner non-static class, so each instance holds a reference to an enclosing
     * GuestLoginModel; a JSON reader must be able to build it without one.
     */
    public class GuestLoginModelData {

        @c_2("email")
        String email;

        @c_2("name")
        String name;

        /**
         * The JSON "status" key here fills profileStatus, not the outer response status.
         */
        @c_2("status")
        int profileStatus;

        /**
         * Guest flag is kept as an int, not a boolean, as it appears in the JSON.
         */
        @c_2("is_guest")
        int isGuest;

        @c_2("basic_emoji_set")
        String basicEmojiSet;

        @c_2("paid_emoji_set")
        String paidEmojiSet;

        @c_2("id")
        String id;

        /**
         * Token returned by the server for later authenticated requests; handle as sensitive.
         */
        @c_2("api_token")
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
