/*
 * Account entry that Gson maps from JSON into 27 fields, each with a plain getter and setter.
 * Every value is a String, including those named as counts, ages and dates. Nothing here parses or
 * checks them, and toString lists all of them in declaration order.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;

public class ValidateEmailData {

    /**
     * is_online is a String, not a boolean, so any test on it compares text.
     */
    @SerializedName("is_online")
    private String is_online;

    /**
     * The key string deativated must match the incoming JSON exactly; Gson leaves the field null
     * if the spelling differs from what arrives.
     */
    @SerializedName("deativated")
    private String deativated;

    @SerializedName("birthday")
    private String birthday;


    @SerializedName("profile_post")
    private String profile_post;

    /**
     * Counts such as reaction_count, post_count and record_count are strings. Integer.parseInt on
     * them throws NumberFormatException for null or non-numeric text.
     */
    @SerializedName("reaction_count")
    private String reaction_count;


    @SerializedName("account_native_verify")
    private String account_native_verify;

    /**
     * The id is text too, so comparisons need equals rather than ==.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("username")
    private String username;

    @SerializedName("api_token")
    private String api_token;

    /**
     * The age is stored apart from the birthday, and nothing in this class keeps the two
     * consistent.
     */
    @SerializedName("age")
    private String age;

    @SerializedName("name")
    private String name;


    @SerializedName("post_count")
    private String post_count;

    @SerializedName("gender")
    private String gender;

    /**
     * created_at, updated_at and deleted_at are raw strings; no date parsing or time zone handling
     * happens in this class.
     */
    @SerializedName("created_at")
    private String created_at;

    /**
     * paid_emoji_set and basic_emoji_set are single strings, not lists, so any structure inside
     * them is left to callers.
     */
    @SerializedName("paid_emoji_set")
    private String paid_emoji_set;

    @SerializedName("phonenumber")
    private String phonenumber;

    @SerializedName("status")
    private String status;


    @SerializedName("deleted_at")
    private String deleted_at;


    @SerializedName("image")
    private String image;

    /**
     * deleted and deleted_at are separate values; this class does not derive one from the other.
     */
    @SerializedName("deleted")
    private String deleted;

    @SerializedName("country")
    private String country;

    @SerializedName("record_count")
    private String record_count;


    @SerializedName("updated_at")
    private String updated_at;


    @SerializedName("email")
    private String email;

    /**
     * Stays null when the reply has no facebook_id key, since no default is assigned.
     */
    @SerializedName("facebook_id")
    private String facebook_id;

    @SerializedName("basic_emoji_set")
    private String basic_emoji_set;


    @SerializedName("account_link_verify")
    private String account_link_verify;

    /**
     * Each getter returns the stored reference directly, which is null where the key was absent
     * from the JSON.
     */
    public String getAccount_link_verify() {
        return account_link_verify;
    }

    public String getAccount_native_verify() {
        return account_native_verify;
    }

    public String getAge() {
        return age;
    }

    public String getApi_token() {
        return api_token;
    }

    public String getBasic_emoji_set() {
        return basic_emoji_set;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeativated() {
        return deativated;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_online() {
        return is_online;
    }

    public String getName() {
        return name;
    }

    public String getPaid_emoji_set() {
        return paid_emoji_set;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getPost_count() {
        return post_count;
    }

    public String getProfile_post() {
        return profile_post;
    }

    public String getReaction_count() {
        return reaction_count;
    }

    public String getRecord_count() {
        return record_count;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Each setter stores its value unchanged with no validation, so an empty or malformed string
     * is kept as given.
     */
    public void setAccount_link_verify(String account_link_verify) {
        this.account_link_verify = account_link_verify;
    }

    public void setAccount_native_verify(String account_native_verify) {
        this.account_native_verify = account_native_verify;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public void setBasic_emoji_set(String basic_emoji_set) {
        this.basic_emoji_set = basic_emoji_set;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeativated(String deativated) {
        this.deativated = deativated;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaid_emoji_set(String paid_emoji_set) {
        this.paid_emoji_set = paid_emoji_set;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setPost_count(String post_count) {
        this.post_count = post_count;
    }

    public void setProfile_post(String profile_post) {
        this.profile_post = profile_post;
    }

    public void setReaction_count(String reaction_count) {
        this.reaction_count = reaction_count;
    }

    public void setRecord_count(String record_count) {
        this.record_count = record_count;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    /**
     * Builds a one-line dump of all 27 fields in declaration order, printing null for unset ones.
     * The ClassPojo prefix is fixed text, not the class name, so renaming the class does not
     * change this output.
     */
    @Override
    public String toString() {
        return "ClassPojo [is_online = " + is_online + ", deativated = " + deativated + ", birthday = " + birthday + ", profile_post = " + profile_post + ", reaction_count = " + reaction_count + ", account_native_verify = " + account_native_verify + ", id = " + id + ", username = " + username + ", api_token = " + api_token + ", age = " + age + ", name = " + name + ", post_count = " + post_count + ", gender = " + gender + ", created_at = " + created_at + ", paid_emoji_set = " + paid_emoji_set + ", phonenumber = " + phonenumber + ", status = " + status + ", deleted_at = " + deleted_at + ", image = " + image + ", deleted = " + deleted + ", country = " + country + ", record_count = " + record_count + ", updated_at = " + updated_at + ", email = " + email + ", facebook_id = " + facebook_id + ", basic_emoji_set = " + basic_emoji_set + ", account_link_verify = " + account_link_verify + "]";
    }
}
