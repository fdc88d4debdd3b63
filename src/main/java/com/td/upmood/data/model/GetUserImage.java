/*
 * Response carrying a status string and a single image value; it has no setters, so both stay as
 * constructed or parsed.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class GetUserImage {
    @SerializedName("status") String status;
    @SerializedName("image") String image;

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
