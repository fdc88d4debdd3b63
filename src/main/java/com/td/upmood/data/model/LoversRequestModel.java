/*
 * Maps a JSON response envelope with Gson. The top-level object carries status, message, module
 * and an "errors" object beside a "data" object. LoversRequestData reads "data" as paging
 * counters, page URLs and a list of LoversRequestDataData entries. Fields are bound to JSON keys
 * by @SerializedName, so a Java field can be renamed freely, but changing an annotation value
 * stops that key from being read. Entries compare equal by id alone, so list lookups treat two
 * entries with the same id as one item.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.util.ArrayList;

public class LoversRequestModel {
    @SerializedName("data")
    public LoversRequestData data;
    @SerializedName("message")
    public String message;
    @SerializedName("module")
    public String module;
    @SerializedName("status")
    public int status;
    @SerializedName("errors")
    public GenericModel.GenericModelError errors;

    public LoversRequestData getData() {
        return data;
    }

    public GenericModel.GenericModelError getErrors() {
        return errors;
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

    public class LoversRequestData {
        /**
         * Every counter here is a boxed Integer, so an absent or JSON-null key leaves null, and
         * unboxing that into an int throws NullPointerException.
         */
        @Expose
        @SerializedName("current_page")
        private Integer currentPage;
        @Expose
        @SerializedName("data")
        private ArrayList<LoversRequestDataData> data = null;
        @Expose
        @SerializedName("first_page_url")
        private String firstPageUrl;
        @Expose
        @SerializedName("from")
        private Integer from;
        @Expose
        @SerializedName("last_page")
        private Integer lastPage;
        @Expose
        @SerializedName("last_page_url")
        private String lastPageUrl;
        @Expose
        @SerializedName("next_page_url")
        private String nextPageUrl;
        @Expose
        @SerializedName("path")
        private String path;
        @Expose
        @SerializedName("per_page")
        private Integer perPage;
        /**
         * Declared as Object, so Gson keeps whatever JSON type arrives: a string reads back as
         * String and JSON null as null. Callers must cast before using it as text.
         */
        @Expose
        @SerializedName("prev_page_url")
        private Object prevPageUrl;
        @Expose
        @SerializedName("to")
        private Integer to;
        @Expose
        @SerializedName("total")
        private Integer total;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public ArrayList<LoversRequestDataData> getData() {
            return data;
        }

        public String getFirstPageUrl() {
            return firstPageUrl;
        }

        public Integer getFrom() {
            return from;
        }

        public Integer getLastPage() {
            return lastPage;
        }

        public String getLastPageUrl() {
            return lastPageUrl;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }

        public String getPath() {
            return path;
        }

        public Integer getPerPage() {
            return perPage;
        }

        public Object getPrevPageUrl() {
            return prevPageUrl;
        }

        public Integer getTo() {
            return to;
        }

        public Integer getTotal() {
            return total;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setData(ArrayList<LoversRequestDataData> data) {
            this.data = data;
        }

        public void setFirstPageUrl(String firstPageUrl) {
            this.firstPageUrl = firstPageUrl;
        }

        public void setFrom(Integer from) {
            this.from = from;
        }

        public void setLastPage(Integer lastPage) {
            this.lastPage = lastPage;
        }

        public void setLastPageUrl(String lastPageUrl) {
            this.lastPageUrl = lastPageUrl;
        }

        public void setNextPageUrl(String nextPageUrl) {
            this.nextPageUrl = nextPageUrl;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPerPage(Integer perPage) {
            this.perPage = perPage;
        }

        public void setPrevPageUrl(Object prevPageUrl) {
            this.prevPageUrl = prevPageUrl;
        }

        public void setTo(Integer to) {
            this.to = to;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }
    }

    /**
     * One list entry. id and loverId are primitives, so missing keys read as 0.
     */
    public class LoversRequestDataData {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("image")
        public String image;
        @SerializedName("lover_id")
        public int loverId;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getLoverId() {
            return loverId;
        }

        public String getName() {
            return name;
        }

        /**
         * Two entries are equal when their ids match, whatever their name, image or loverId. For
         * example, {id 5, name "A"} equals {id 5, name "B"}, so ArrayList.contains or remove finds
         * one through the other.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // instanceof is false for null, so equals(null) returns false without a
            // NullPointerException.
            if (!(obj instanceof LoversRequestDataData)) return false;
            LoversRequestDataData oth = (LoversRequestDataData) obj;
            if(getId() != oth.getId()) return false;
            return true;
        }
    }
}
