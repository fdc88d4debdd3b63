package com.td.upmood.data.model;

import t7.JsonName;

/**
 * Heartbeat and emoticon entries. "data" is an array, and it is null if the key is absent.
 */
public class GetUserHeartbeatEmoticon {

    @JsonName("data")
    Data[] data;
    @JsonName("message") String message;
    @JsonName("status") String status;

    public Data[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }


    /**
     * Inner, non-static class, so deserialising needs the enclosing instance.
     */
    public class Data{
        /**
         * Timestamps are objects with date, timezone and timezone_type, not plain strings.
         */
        @JsonName("created_at") Created_at created_at;
        @JsonName("emoticon") String emoticon;
        @JsonName("heartbeat") String heartbeat;
        @JsonName("updated_at") Updated_at updated_at;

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
     * Same fields as Created_at but a separate type, so the two cannot stand in for each other.
     */
    public class Updated_at{
        @JsonName("date") String date;
        @JsonName("timezone") String timezone;
        @JsonName("timezone_type") String timezone_type;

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
        @JsonName("date") String date;
        @JsonName("timezone") String timezone;
        @JsonName("timezone_type") String timezone_type;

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
