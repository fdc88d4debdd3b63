/*
 * Wraps a response envelope of status, message, module and errors around a data object. That data
 * object holds two SessionData entries, one under "current_session" and one under
 * "previous_session". Gson fills everything by key, so either entry is null when the server leaves
 * it out.
 */
package com.td.upmood.data.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ListMySession {

    @SerializedName(value = "status")
    int status;

    @SerializedName(value = "message")
    String message;

    @SerializedName(value = "module")
    String module;

    @SerializedName(value = "errors")
    GenericModel.GenericModelError error;

    @SerializedName(value = "data")
    ListMySessionData listMySessionData;

    public ListMySession(int status, String message, String module, GenericModel.GenericModelError error, ListMySessionData listMySessionData) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.listMySessionData = listMySessionData;
    }

    public GenericModel.GenericModelError getError() {
        return error;
    }

    public ListMySessionData getListMySessionData() {
        return listMySessionData;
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
     * As a non-static inner class it holds a reference to its enclosing ListMySession, and
     * building one by hand needs an outer instance.
     */
    public class ListMySessionData implements Serializable {

        @SerializedName(value = "current_session")
        SessionData currentSession;

        @SerializedName(value = "previous_session")
        SessionData previousSession;

        public ListMySessionData(SessionData currentSession, SessionData previousSession) {
            this.currentSession = currentSession;
            this.previousSession = previousSession;
        }

        /**
         * The getter names differ from the fields: getListCurrentSession returns currentSession
         * and getListPreviousSession returns previousSession.
         */
        public SessionData getListCurrentSession() {
            return currentSession;
        }

        public SessionData getListPreviousSession() {
            return previousSession;
        }
    }
}
