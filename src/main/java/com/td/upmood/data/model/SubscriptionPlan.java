/*
 * Plan entry that Gson maps from JSON. Every field carries @Expose, which matters only when the
 * Gson instance excludes fields without that annotation. Price and duration arrive as strings and
 * the timestamps as untyped Object values, so callers must parse or cast them.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionPlan {

    /**
     * billingCycle and duration have getters but no setters, so only deserialization or reflection
     * fills them.
     */
    @Expose
    @SerializedName("billing_cycle")
    private String billingCycle;
    /**
     * Object type lets Gson keep whatever JSON value arrives: null, a String, a Double for
     * numbers, or a map for an object. Callers must check the runtime type before casting.
     */
    @Expose
    @SerializedName("created_at")
    private Object createdAt;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("deleted_at")
    private Object deletedAt;
    @Expose
    @SerializedName("duration")
    private String duration;
    /**
     * Boxed Integer, so a missing id stays null; unboxing it to int would throw
     * NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("module")
    private String module;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Price is kept as text together with a separate currency string; no arithmetic or formatting
     * happens here.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("updated_at")
    private Object updatedAt;

    public String getBillingCycle() {
        return billingCycle;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public String getCurrency() {
        return currency;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }


    public String getPrice() {
        return price;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setPrice(String price) {
        this.price = price;
    }


    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

}
