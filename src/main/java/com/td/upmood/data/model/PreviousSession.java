/*
 * Holds one page of previously recorded sessions as Gson reads it from a JSON reply: a list of
 * ViewSessionModelData entries plus the paging fields around it. Each @SerializedName ties a field
 * to its snake_case JSON key. Every field has a plain getter and setter with no checks, so callers
 * read exactly what the server sent. No field is computed from another; current page, per-page
 * size and totals are only stored.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.util.List;

public class PreviousSession {

    @Expose
    @SerializedName("current_page")
    private Integer currentPage;
    /**
     * Starts as null, so a reply without a data key leaves getData returning null rather than an
     * empty list; callers must check before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<ViewSessionModelData> data = null;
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
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a String for a URL, or null
     * for a JSON null or a missing key; prevPageUrl behaves the same.
     */
    @Expose
    @SerializedName("next_page_url")
    private Object nextPageUrl;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("per_page")
    private Integer perPage;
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

    public List<ViewSessionModelData> getData() {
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

    public Object getNextPageUrl() {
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

    public void setData(List<ViewSessionModelData> data) {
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

    public void setNextPageUrl(Object nextPageUrl) {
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
