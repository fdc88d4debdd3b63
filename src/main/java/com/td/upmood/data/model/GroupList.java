package com.td.upmood.data.model;

import t7.c_2;

/**
 * Response wrapper for the group list: numeric status, message, module, errors and a page of data.
 */
public class GroupList {
    public GroupListPage getData() {
        return data;
    }

    public GroupListError getErrors() {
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

    @c_2("status")
    int status;

    @c_2("message")
    String message;

    @c_2("module")
    String module;

    @c_2("errors")
    GroupListError errors;

    /**
     * Page payload read from the "data" key.
     */
    @c_2("data")
    GroupListPage  data;

    public GroupList(int status, String message, String module, GroupListError errors, GroupListPage data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }
}
