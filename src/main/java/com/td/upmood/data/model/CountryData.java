package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One country of the country search list.
 */
public class CountryData {

    @SerializedName("name")
    String name;

    public String getName() {
        return name;
    }
}
