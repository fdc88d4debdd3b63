/*
 * Maps one page of a paginated list: page numbers, item bounds, totals and neighbouring page
 * links, plus the page's items as ViewSessionModelData entries. Gson fills every field by its JSON
 * key. The class derives nothing and never checks that the numbers agree with each other or with
 * the size of data. A caller walking pages reads getNext_page_url or compares getCurrent_page with
 * getLast_page. The links are Strings and come back null whenever their key is missing or null.
 * The nested ListPastSessionData has the same keys as ListCurrentSession but holds its id as an
 * int.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ListPastSession {
    @SerializedName(value = "current_page")
    int current_page;

    @SerializedName(value = "data")
    ArrayList<ViewSessionModelData> data;

    @SerializedName(value = "first_page_url")
    String first_page_url;

    /**
     * A JSON null or a missing key leaves these int fields at 0, because Gson does not assign null
     * to a primitive. A value of 0 therefore does not tell an empty value from an absent one.
     */
    @SerializedName(value = "from")
    int from;

    @SerializedName(value = "last_page")
    int last_page;

    @SerializedName(value = "last_page_url")
    String last_page_url;

    @SerializedName(value = "next_page_url")
    String next_page_url;

    @SerializedName(value = "path")
    String path;

    @SerializedName(value = "prev_page_url")
    String prev_page_url;

    /**
     * Nothing links per_page or total to data.size(), so a caller sizing a list should use the
     * list itself.
     */
    @SerializedName(value = "per_page")
    int per_page;

    @SerializedName(value = "total")
    int total;

    @SerializedName(value = "to")
    int to;

    /**
     * Copies all twelve arguments as given, including the data list reference, without checks.
     * Gson does not go through this constructor.
     */
    public ListPastSession(int current_page, ArrayList<ViewSessionModelData> data, String first_page_url, int from, int last_page, String last_page_url, String next_page_url, String path, String prev_page_url, int per_page, int total, int to) {
        this.current_page = current_page;
        this.data = data;
        this.first_page_url = first_page_url;
        this.from = from;
        this.last_page = last_page;
        this.last_page_url = last_page_url;
        this.next_page_url = next_page_url;
        this.path = path;
        this.prev_page_url = prev_page_url;
        this.per_page = per_page;
        this.total = total;
        this.to = to;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public ArrayList<ViewSessionModelData> getData() {
        return data;
    }

    public String getFirst_page_url() {
        return first_page_url;
    }

    public int getFrom() {
        return from;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getLast_page_url() {
        return last_page_url;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    public String getPath() {
        return path;
    }

    public int getPer_page() {
        return per_page;
    }

    public String getPrev_page_url() {
        return prev_page_url;
    }

    public int getTo() {
        return to;
    }

    public int getTotal() {
        return total;
    }


    /**
     * This non-static inner class needs an enclosing ListPastSession instance when built by hand.
     * Because id is an int here, Gson fails the parse if the server sends a non-numeric id.
     */
    public class ListPastSessionData {
        @SerializedName(value = "id")
        int id;

        @SerializedName(value = "session_name")
        String session_name;

        @SerializedName(value = "active_users")
        int active_users;

        @SerializedName(value = "status")
        int status;

        @SerializedName(value = "gathering_type")
        String gathering_type;

        @SerializedName(value = "last_gathering")
        String last_gathering;

        @SerializedName(value = "session_start_continuous")
        String session_start_continuous;

        @SerializedName(value = "session_end_continuous")
        String session_end_continuous;

        @SerializedName(value = "session_start_interval")
        String session_start_interval;

        @SerializedName(value = "session_end_interval")
        String session_end_interval;


        /**
         * Copies each of the ten arguments into the matching field with no checks.
         */
        public ListPastSessionData(int id, String session_name, int active_users, int status, String gathering_type, String last_gathering, String session_start_continuous, String session_end_continuous, String session_start_interval, String session_end_interval) {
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

        public int getId() {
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
}
