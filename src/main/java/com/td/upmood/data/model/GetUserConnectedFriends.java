package com.td.upmood.data.model;

import t7.JsonName;

/**
 * Envelope for the connected-friends call; the page of friends sits inside data.
 */
public class GetUserConnectedFriends {
    @JsonName("data") GetUserConnectedFriendsData data;
    @JsonName("errors") GetUserConnectedFriendsError errors;
    /**
     * Primitive int, so a missing "status" reads as 0, not null.
     */
    @JsonName("status") int status;
    @JsonName("message") String message;
    @JsonName("module") String module;

    /**
     * Argument order differs from field order; data comes last here.
     */
    public GetUserConnectedFriends(int status, String message, String module, GetUserConnectedFriendsError errors,
                                   GetUserConnectedFriendsData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getModule() {
        return module;
    }

    public String getMessage() {
        return message;
    }

    public GetUserConnectedFriendsError getErrors() {
        return errors;
    }


    public GetUserConnectedFriendsData getData() {
        return data;
    }
}
