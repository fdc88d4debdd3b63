/*
 * Holds one entry of the distinct_days array that CurrentSessionData collects: a day, an integer
 * position, and start and end times kept as unparsed strings. The accessors pass values through
 * unchanged.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class DistinctDay {

    @SerializedName("day")
    @Expose
    private String day;

    /**
     * Boxed, so a missing position reads back as null rather than 0, and unboxing it without a
     * check throws.
     */
    @SerializedName("position")
    @Expose
    private Integer position;

    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("end_time")
    @Expose
    private String endTime;


    public String getDay() {
        return day;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getPosition() {
        return position;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
