package com.td.upmood.data.model;

/**
 * Response envelope for removing a friend. It matches DeactivateAccount except for the types of
 * its error and data payloads.
 */
public class DeleteOnFriendList {
    @json.JsonName("status")
    int status;

    @json.JsonName("message")
    String message;

    @json.JsonName("module")
    String module;

    /**
     * The Java field is "error" but the JSON key is "errors".
     */
    @json.JsonName("errors")
    DeleteOnFriendListError error;

    @json.JsonName("data")
    DeleteOnFriendListData data;

    public DeleteOnFriendList(int status, String message, String module, DeleteOnFriendListError error, DeleteOnFriendListData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public DeleteOnFriendListData getData() {
        return data;
    }

    public DeleteOnFriendListError getError() {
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
}
