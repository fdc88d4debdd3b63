package com.td.upmood.data.model;

import t7.a_2;
import t7.c_2;

/**
 * Response envelope for linking an account; data and errors map to empty types, so their contents
 * are dropped.
 */
public class LinkFacebook {

    @a_2
    @c_2("data")
    private LinkFacebookData data;
    @a_2
    @c_2("errors")
    private LinkFacebookErrors errors;
    @a_2
    @c_2("message")
    private String message;
    @a_2
    @c_2("module")
    private String module;
    /**
     * Boxed Integer, so a missing status stays null instead of becoming 0.
     */
    @a_2
    @c_2("status")
    private Integer status;

    public LinkFacebookData getData() {
        return data;
    }

    public LinkFacebookErrors getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public String getModule() {
        return module;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(LinkFacebookData data) {
        this.data = data;
    }

    public void setErrors(LinkFacebookErrors errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
