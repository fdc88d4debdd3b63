/*
 * Maps a reply whose "data" array lists images, each with an id, link, set name and type,
 * alongside a status string; nothing here filters or groups the images.
 */
package com.td.upmood.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetAllEmojiStickers {

    @SerializedName("data")
    List<ImageList> imageList;
    /**
     * Typed String, so a numeric status in the JSON arrives as its text, e.g. 200 becomes "200",
     * and comparing against an int needs parsing first.
     */
    @SerializedName("status")
    String status;

    public GetAllEmojiStickers(String status, List<ImageList> imageList) {

        this.status = status;
        this.imageList = imageList;

    }

    public List<ImageList> getImageList() {
        return imageList;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Non-static inner class, so building one by hand needs an enclosing GetAllEmojiStickers
     * instance.
     */
    public class ImageList {

        @SerializedName("image_id")
        String image_id;
        @SerializedName("image_link")
        String image_link;
        @SerializedName("set_name")
        String set_name;
        @SerializedName("type")
        String type;

        public ImageList(String image_id, String image_link, String set_name, String type) {
            this.image_id = image_id;
            this.image_link = image_link;
            this.set_name = set_name;
            this.type = type;
        }

        public String getImage_id() {
            return image_id;
        }

        public String getImage_link() {
            return image_link;
        }

        public String getSet_name() {
            return set_name;
        }

        public String getType() {
            return type;
        }
    }
}
