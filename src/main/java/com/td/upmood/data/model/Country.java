/*
 * Country list response: status, message, module, an error object and a list of CountryData
 * entries parsed from the "data" array.
 */
package com.td.upmood.data.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("module")
    String module;
    /**
     * CountryError is empty, so error contents are dropped.
     */
    @SerializedName("errors")
    CountryError error;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList; the field is null when "data" is missing
     * and empty for [].
     */
    @SerializedName("data")
    ArrayList<CountryData> data;

    public Country(int status, String message, String module, CountryError error, ArrayList<CountryData> data){
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public ArrayList<CountryData> getData() {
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
}
