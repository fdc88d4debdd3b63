/*
 * Holds one search match with an id, name, image, email and featured value; the getters only
 * return what the constructor or Gson stored.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;


public class SearchMoodFeedData {

    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    @SerializedName("image")
    String image;
    @SerializedName("email")
    String email;
    /**
     * An int, so a missing key reads as 0, and a non-numeric string value fails to parse.
     */
    @SerializedName("featured")
    int featured;

    public SearchMoodFeedData(int id, String name, String image, String email, int featured) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.email = email;
        this.featured = featured;
    }

    public String getEmail() {
        return email;
    }


    public int getFeatured() {
        return featured;
    }

    public int getId() {
        return id;
    }


    public String getImage() {
        return image;
    }


    public String getName() {
        return name;
    }

}
