/*
 * Collects a sleep summary that Gson maps to JSON: a date string, an arraydata string array, and
 * int values under poor, general, good, excellent, sleep_ratio, light_sleep, deep_sleep and awake.
 * Every int is a primitive, so an unset one is still written as 0. An unset date or arrayData is
 * null, and Gson leaves it out by default.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SleepParams {

    @SerializedName("date")
    String date;
    /**
     * Serialized as a JSON array. setArrayData keeps the caller's array itself, so later edits to
     * that array change what is serialized.
     */
    @SerializedName("arraydata")
    String[] arrayData;
    @SerializedName("poor")
    int poor;
    @SerializedName("general")
    int general;
    @SerializedName("good")
    int good;
    @SerializedName("excellent")
    int excellent;
    @SerializedName("sleep_ratio")
    int sleepRatio;
    @SerializedName("light_sleep")
    int lightSleep;
    @SerializedName("deep_sleep")
    int deepSleep;
    @SerializedName("awake")
    int awake;

    public String[] getArrayData() {
        return arrayData;
    }

    public int getAwake() {
        return awake;
    }

    public String getDate() {
        return date;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getExcellent() {
        return excellent;
    }

    public int getGeneral() {
        return general;
    }

    public int getGood() {
        return good;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public int getPoor() {
        return poor;
    }

    public int getSleepRatio() {
        return sleepRatio;
    }

    public void setArrayData(String[] arrayData) {
        this.arrayData = arrayData;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public void setExcellent(int excellent) {
        this.excellent = excellent;
    }

    public void setGeneral(int general) {
        this.general = general;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public void setPoor(int poor) {
        this.poor = poor;
    }

    public void setSleepRatio(int sleepRatio) {
        this.sleepRatio = sleepRatio;
    }

}
