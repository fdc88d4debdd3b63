package com.td.upmood.data.model;

import json.ApiField;

/**
 * A single user from the mood-feed search; featured is an int, so an absent key reads as 0.
 */
public class SearchMoodFeedData {

    @ApiField("id")
    int id;
    @ApiField("name")
    String name;
    @ApiField("image")
    String image;
    @ApiField("email")
    String email;
    @ApiField("featured")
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
