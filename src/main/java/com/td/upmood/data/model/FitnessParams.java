package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of fitness totals read from the band, sent to the server as JSON.
 */
public class FitnessParams {

    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("steps")
    private int steps;
    @Expose
    @SerializedName("calories")
    private double calories;

    public void setDate(String date) {
        this.date = date;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }
}
