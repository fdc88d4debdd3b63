package com.td.upmood.data.model;

import t7.JsonName;

/**
 * Status and image value, both strings.
 */
public class GetUserImage {
    @JsonName("status") String status;
    @JsonName("image") String image;

    public GetUserImage(String status, String image) {
        this.status = status;
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }
}
