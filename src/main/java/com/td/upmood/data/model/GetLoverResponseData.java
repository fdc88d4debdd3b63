/*
 * Holds one user account record as the server sends it: identity, profile, counters, verification
 * and status flags, timestamps and token fields. Values keep their JSON form, with dates and
 * weight as Strings and flags as Integers, and each has a getter and setter with no checks or
 * conversion. Keys absent from the JSON leave their field null, because every field is a reference
 * type.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLoverResponseData {

    /**
     * Boxed Integer flag; null when the key is absent, so compare with equals or check null before
     * unboxing, e.g. Integer.valueOf(1).equals(getAccountLinkVerify()).
     */
    @SerializedName("account_link_verify")
    @Expose
    private Integer accountLinkVerify;
    @SerializedName("account_native_verify")
    @Expose
    private Integer accountNativeVerify;
    @SerializedName("age")
    @Expose
    private Integer age;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value: a string gives String, a
     * number gives Double, an object gives a map, and JSON null gives null.
     */
    @SerializedName("api_token")
    @Expose
    private Object apiToken;
    /**
     * Object like the token field above; callers must check the runtime type before casting.
     */
    @SerializedName("apple_id")
    @Expose
    private Object appleId;
    /**
     * Kept as the raw string from the JSON; nothing here splits or parses it.
     */
    @SerializedName("basic_emoji_set")
    @Expose
    private String basicEmojiSet;
    /**
     * Stored as text exactly as received; no date parsing happens here.
     */
    @SerializedName("birthday")
    @Expose
    private String birthday;
    @SerializedName("bixby_id")
    @Expose
    private Object bixbyId;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * Timestamp text as sent; compare or parse it outside this class.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Object, so a non-null value may be a String or another Gson-chosen type; null when the key
     * is absent or the JSON value is null.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("facebook_id")
    @Expose
    private Object facebookId;
    /**
     * Free text from the server; no fixed set of values is enforced here.
     */
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * A fractional value such as 3.5 makes Gson throw JsonSyntaxException when reading an Integer
     * field.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Integer flags like this one keep whatever number the server sends; nothing limits them to 0
     * or 1.
     */
    @SerializedName("is_guest")
    @Expose
    private Integer isGuest;
    @SerializedName("is_online")
    @Expose
    private Integer isOnline;
    @SerializedName("is_suspended")
    @Expose
    private Integer isSuspended;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed count-like value; null, not 0, when absent.
     */
    @SerializedName("notification_indicator")
    @Expose
    private Integer notificationIndicator;
    @SerializedName("paid_emoji_set")
    @Expose
    private String paidEmojiSet;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * Object, so a numeric value would arrive as a Double, e.g. 12 as 12.0, while a string stays a
     * String.
     */
    @SerializedName("phonenumber")
    @Expose
    private Object phonenumber;
    /**
     * Counter kept as Integer; add null checks before arithmetic, e.g. with postCount null,
     * getPostCount() + 1 throws NullPointerException.
     */
    @SerializedName("post_count")
    @Expose
    private Integer postCount;
    @SerializedName("profile_post")
    @Expose
    private String profilePost;
    @SerializedName("reaction_count")
    @Expose
    private Integer reactionCount;
    @SerializedName("record_count")
    @Expose
    private Integer recordCount;
    @SerializedName("remember_token")
    @Expose
    private Object rememberToken;
    /**
     * This "status" belongs to the user record and is separate from the reply-level status of the
     * wrapping response.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Object-typed; JSON null and a missing key both give null here.
     */
    @SerializedName("temp_pass")
    @Expose
    private Object tempPass;
    @SerializedName("terms_and_condition")
    @Expose
    private Integer termsAndCondition;
    /**
     * Text as received; no ordering against createdAt is checked.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Weight arrives as a String, so a JSON number like 60 is stored as "60" and needs parsing
     * before arithmetic.
     */
    @SerializedName("weight")
    @Expose
    private String weight;

    public Integer getAccountLinkVerify() {
        return accountLinkVerify;
    }

    public void setAccountLinkVerify(Integer accountLinkVerify) {
        this.accountLinkVerify = accountLinkVerify;
    }

    public Integer getAccountNativeVerify() {
        return accountNativeVerify;
    }

    public void setAccountNativeVerify(Integer accountNativeVerify) {
        this.accountNativeVerify = accountNativeVerify;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Object getApiToken() {
        return apiToken;
    }

    /**
     * Setters accept any Object, so code can store a type Gson would never produce; readers must
     * not assume String.
     */
    public void setApiToken(Object apiToken) {
        this.apiToken = apiToken;
    }

    public Object getAppleId() {
        return appleId;
    }

    public void setAppleId(Object appleId) {
        this.appleId = appleId;
    }

    public String getBasicEmojiSet() {
        return basicEmojiSet;
    }

    public void setBasicEmojiSet(String basicEmojiSet) {
        this.basicEmojiSet = basicEmojiSet;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Object getBixbyId() {
        return bixbyId;
    }

    public void setBixbyId(Object bixbyId) {
        this.bixbyId = bixbyId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Object getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(Object facebookId) {
        this.facebookId = facebookId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(Integer isGuest) {
        this.isGuest = isGuest;
    }

    public Integer getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    public Integer getIsSuspended() {
        return isSuspended;
    }

    public void setIsSuspended(Integer isSuspended) {
        this.isSuspended = isSuspended;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNotificationIndicator() {
        return notificationIndicator;
    }

    public void setNotificationIndicator(Integer notificationIndicator) {
        this.notificationIndicator = notificationIndicator;
    }

    public String getPaidEmojiSet() {
        return paidEmojiSet;
    }

    public void setPaidEmojiSet(String paidEmojiSet) {
        this.paidEmojiSet = paidEmojiSet;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(Object phonenumber) {
        this.phonenumber = phonenumber;
    }

    public Integer getPostCount() {
        return postCount;
    }

    public void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    public String getProfilePost() {
        return profilePost;
    }

    public void setProfilePost(String profilePost) {
        this.profilePost = profilePost;
    }

    public Integer getReactionCount() {
        return reactionCount;
    }

    public void setReactionCount(Integer reactionCount) {
        this.reactionCount = reactionCount;
    }

    public Integer getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    public Object getRememberToken() {
        return rememberToken;
    }

    public void setRememberToken(Object rememberToken) {
        this.rememberToken = rememberToken;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Object getTempPass() {
        return tempPass;
    }

    public void setTempPass(Object tempPass) {
        this.tempPass = tempPass;
    }

    public Integer getTermsAndCondition() {
        return termsAndCondition;
    }

    public void setTermsAndCondition(Integer termsAndCondition) {
        this.termsAndCondition = termsAndCondition;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

}
