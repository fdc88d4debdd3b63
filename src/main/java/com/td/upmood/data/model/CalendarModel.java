/*
 * Calendar response holding an array of per-date entries, each with a date string, a month string
 * and an integer meter value. Gson fills the outer fields and the array from the JSON keys; the
 * getters return them as stored.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class CalendarModel {
    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    /**
     * Typed as the empty CountryError, so any content under "errors" is dropped and only null
     * versus non-null tells whether the key was present.
     */
    @SerializedName("errors")
    CountryError error;
    /**
     * Null when "data" is absent; an empty JSON array gives length 0, so check for null before
     * looping.
     */
    @SerializedName("data")
    CalendarModelData[] data;

    public CalendarModel(int status, String message, String module, CountryError error, CalendarModelData[] data){
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public CalendarModelData[] getData() {
        return data;
    }

    public CountryError getError() {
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
     * A non-static inner class, so building one in code needs an enclosing instance, as in
     * model.new CalendarModelData(...).
     */
    public class CalendarModelData {

        @SerializedName("calendar_date")
        String  calendar_date;
        /**
         * An absent key leaves 0, which looks like a real zero; a decimal such as 3.5 makes Gson
         * fail the parse, because an int field accepts only whole numbers.
         */
        @SerializedName("upmood_meter")
        int  upmood_meter;
        @SerializedName("calendar_month")
        String  calendar_month;

        public CalendarModelData(String calendar_date, int upmood_meter, String calendar_month){
            this.calendar_date = calendar_date;
            this.upmood_meter = upmood_meter;
            this.calendar_month = calendar_month;
        }

        public String getCalendar_date() {
            return calendar_date;
        }

        public String getCalendar_month() {
            return calendar_month;
        }

        public int getUpmood_meter() {
            return upmood_meter;
        }
    }
}
