/*
 * User record returned with a password change, mapped key by key from the "data" object. Numeric
 * flags and counts are boxed Integers that stay null when a key is missing; dates are kept as raw
 * strings; and several loosely typed values are plain Object, so their runtime class depends on
 * the JSON. Each field has a plain getter and setter with no checks.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordData {

    /**
     * Flags kept as Integer: a missing key leaves null, so unboxing after a null check or
     * comparing with equals avoids a NullPointerException.
     */
    @Expose
    @SerializedName("account_link_verify")
    private Integer accountLinkVerify;
    @Expose
    @SerializedName("account_native_verify")
    private Integer accountNativeVerify;
    /**
     * Declared Object, so Gson picks the type from the JSON: null stays null, text becomes String,
     * an object becomes a Map, an array becomes a List, and a number becomes Double. For example,
     * "age": 30 arrives as 30.0, and casting getAge() to Integer throws ClassCastException.
     */
    @Expose
    @SerializedName("age")
    private Object age;
    /**
     * Returned exactly as received; nothing here checks or refreshes it.
     */
    @Expose
    @SerializedName("api_token")
    private String apiToken;
    @Expose
    @SerializedName("basic_emoji_set")
    private String basicEmojiSet;
    /**
     * Dates and timestamps are raw strings in whatever format the server sends; parse them where
     * they are used.
     */
    @Expose
    @SerializedName("birthday")
    private String birthday;
    /**
     * Object again, so a nested JSON object comes back as a Map, not a typed class.
     */
    @Expose
    @SerializedName("country")
    private Object country;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    /**
     * The field name and JSON key share the same spelling, so changing the annotation string
     * changes which key Gson reads.
     */
    @Expose
    @SerializedName("deativated")
    private Integer deativated;
    @Expose
    @SerializedName("deleted")
    private Integer deleted;
    @Expose
    @SerializedName("deleted_at")
    private Object deletedAt;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("facebook_id")
    private String facebookId;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("is_online")
    private Integer isOnline;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("paid_emoji_set")
    private Object paidEmojiSet;
    /**
     * Object: a numeric value such as 12345 arrives as the Double 12345.0, while a quoted value
     * stays a String.
     */
    @Expose
    @SerializedName("phonenumber")
    private Object phonenumber;
    /**
     * Counts are boxed, so a missing key gives null rather than 0.
     */
    @Expose
    @SerializedName("post_count")
    private Integer postCount;
    /**
     * Object: its runtime class follows the JSON shape, as with the other loosely typed fields
     * above.
     */
    @Expose
    @SerializedName("profile_post")
    private Object profilePost;
    @Expose
    @SerializedName("reaction_count")
    private Integer reactionCount;
    @Expose
    @SerializedName("record_count")
    private Integer recordCount;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("username")
    private String username;

    public Integer getAccountLinkVerify() {
        return accountLinkVerify;
    }

    public Integer getAccountNativeVerify() {
        return accountNativeVerify;
    }

    public Object getAge() {
        return age;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getBasicEmojiSet() {
        return basicEmojiSet;
    }

    public String getBirthday() {
        return birthday;
    }

    public Object getCountry() {
        return country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getDeativated() {
        return deativated;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getGender() {
        return gender;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getIsOnline() {
        return isOnline;
    }

    public String getName() {
        return name;
    }

    public Object getPaidEmojiSet() {
        return paidEmojiSet;
    }

    public Object getPhonenumber() {
        return phonenumber;
    }

    public Integer getPostCount() {
        return postCount;
    }

    public Object getProfilePost() {
        return profilePost;
    }

    public Integer getReactionCount() {
        return reactionCount;
    }

    public Integer getRecordCount() {
        return recordCount;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters assign directly, so code can build or edit a record after parsing without any
     * validation.
     */
    public void setAccountLinkVerify(Integer accountLinkVerify) {
        this.accountLinkVerify = accountLinkVerify;
    }

    public void setAccountNativeVerify(Integer accountNativeVerify) {
        this.accountNativeVerify = accountNativeVerify;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setBasicEmojiSet(String basicEmojiSet) {
        this.basicEmojiSet = basicEmojiSet;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeativated(Integer deativated) {
        this.deativated = deativated;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaidEmojiSet(Object paidEmojiSet) {
        this.paidEmojiSet = paidEmojiSet;
    }

    public void setPhonenumber(Object phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    public void setProfilePost(Object profilePost) {
        this.profilePost = profilePost;
    }

    public void setReactionCount(Integer reactionCount) {
        this.reactionCount = reactionCount;
    }

    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
