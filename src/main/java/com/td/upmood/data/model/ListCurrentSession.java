/*
 * Holds one session record read from JSON through Gson, with each field bound to its snake_case
 * key by @SerializedName and exposed through read-only getters. Gson sets the fields by
 * reflection, so a key missing from the response leaves a String field null and an int field at 0.
 * The times and gathering values stay as raw strings. Nothing here parses or checks them.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class ListCurrentSession {


    @SerializedName(value = "id" )
    String id;

    @SerializedName(value = "session_name" )
    String session_name;

    @SerializedName(value = "active_users" )
    int active_users;

    @SerializedName(value = "status" )
    int status;

    @SerializedName(value = "gathering_type" )
    String gathering_type;

    @SerializedName(value = "last_gathering" )
    String last_gathering;

    /**
     * Start and end times come in two pairs, one continuous and one interval. This class keeps
     * both and does not check that either pair is filled.
     */
    @SerializedName(value = "session_start_continuous" )
    String session_start_continuous;

    @SerializedName(value = "session_end_continuous" )
    String session_end_continuous;

    @SerializedName(value = "session_start_interval" )
    String session_start_interval;

    @SerializedName(value = "session_end_interval" )
    String session_end_interval;

    /**
     * Used only by code that builds a record by hand; it copies each argument into the field of
     * the same name without checks.
     */
    public ListCurrentSession(String id, String session_name, int active_users, int status, String gathering_type, String last_gathering, String session_start_continuous, String session_end_continuous, String session_start_interval, String session_end_interval) {
        this.id = id;
        this.session_name = session_name;
        this.active_users = active_users;
        this.status = status;
        this.gathering_type = gathering_type;
        this.last_gathering = last_gathering;
        this.session_start_continuous = session_start_continuous;
        this.session_end_continuous = session_end_continuous;
        this.session_start_interval = session_start_interval;
        this.session_end_interval = session_end_interval;
    }

    public int getActive_users() {
        return active_users;
    }

    public String getGathering_type() {
        return gathering_type;
    }

    public String getId() {
        return id;
    }

    public String getLast_gathering() {
        return last_gathering;
    }

    public String getSession_end_continuous() {
        return session_end_continuous;
    }

    public String getSession_end_interval() {
        return session_end_interval;
    }

    public String getSession_name() {
        return session_name;
    }

    public String getSession_start_continuous() {
        return session_start_continuous;
    }

    public String getSession_start_interval() {
        return session_start_interval;
    }

    public int getStatus() {
        return status;
    }
}
