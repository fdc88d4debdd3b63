/*
 * Response holding heartbeat and emoticon readings as an array of Data items, each with created
 * and updated timestamps. The timestamps are objects rather than plain strings, split into date,
 * timezone and timezone_type, and Created_at and Updated_at have identical shapes. None of the
 * classes have setters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GetUserHeartbeatEmoticon {

    @SerializedName("data")
    Data[] data;
    @SerializedName("message") String message;
    @SerializedName("status") String status;

    public Data[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }


    public class Data{
        @SerializedName("created_at") Created_at created_at;
        @SerializedName("emoticon") String emoticon;
        @SerializedName("heartbeat") String heartbeat;
        @SerializedName("updated_at") Updated_at updated_at;

        public Created_at getCreated_at() {
            return created_at;
        }

        public String getEmoticon() {
            return emoticon;
        }

        public String getHeartbeat() {
            return heartbeat;
        }

        public Updated_at getUpdated_at() {
            return updated_at;
        }
    }

    /**
     * A separate class from Created_at although the fields match, so a helper written for one will
     * not accept the other.
     */
    public class Updated_at{
        @SerializedName("date") String date;
        @SerializedName("timezone") String timezone;
        @SerializedName("timezone_type") String timezone_type;

        public String getDate() {
            return date;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getTimezone_type() {
            return timezone_type;
        }
    }

    public class Created_at{
        @SerializedName("date") String date;
        @SerializedName("timezone") String timezone;
        @SerializedName("timezone_type") String timezone_type;

        public String getDate() {
            return date;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getTimezone_type() {
            return timezone_type;
        }
    }
}
