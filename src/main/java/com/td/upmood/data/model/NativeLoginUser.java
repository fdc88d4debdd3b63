package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as returned under "data" by the login and profile calls. It is stored with
 * the whole NativeLoginResponse under the "profile" key, so setters change the cached copy only
 * after the caller puts the response back.
 */
public class NativeLoginUser {

    @Expose
    @SerializedName("id")
    private String user_id;
    /**
     * Token sent as the Authorization header of later calls; handle as sensitive.
     */
    @Expose
    @SerializedName("api_token")
    private String apitoken;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Null while no Facebook account is linked.
     */
    @Expose
    @SerializedName("facebook_id")
    private String facebookId;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("birthday")
    private String birthday;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("weight")
    private String weight;
    /**
     * The status text shown on the profile.
     */
    @Expose
    @SerializedName("profile_post")
    private String post;
    @Expose
    @SerializedName("basic_emoji_set")
    private String basicemoji;
    @Expose
    @SerializedName("profile_status")
    private int profile_status;
    /**
     * 0 while the email address is not yet verified.
     */
    @Expose
    @SerializedName("account_native_verify")
    private int account_native_verify;
    @Expose
    @SerializedName("has_agreed_terms_and_conditions")
    private int hasAgreedTermsAndConditions;
    /**
     * Set when the account is deactivated; null for an active account.
     */
    @Expose
    @SerializedName("deleted_at")
    private String deleted_at;
    /**
     * 0 = not subscribed, 1 = subscribed in the app, 2 = subscribed on the web.
     */
    @Expose
    @SerializedName("subscription_status")
    private int subscriptionStatus;
    /**
     * 1 while a MoodMix trial is still available.
     */
    @Expose
    @SerializedName("trial")
    private int trial;
    /**
     * 1 when the subscription has expired and the user is to be warned.
     */
    @Expose
    @SerializedName("expiry_notif")
    private int expiryNotif;
    /**
     * Time left on the subscription; zero or less when nothing is left.
     */
    @Expose
    @SerializedName("expiry_time_remaining")
    private long expiryTimeRemaining;
    @Expose
    @SerializedName("settings")
    private SettingsLogin setting;
    /**
     * Null when the user has no lover.
     */
    @Expose
    @SerializedName("lover")
    private GetLoverResponseData loverData;

    public String getUser_id() {
        return user_id;
    }

    public String getApitoken() {
        return apitoken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getImage() {
        return image;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getBasicemoji() {
        return basicemoji;
    }

    public void setBasicemoji(String basicemoji) {
        this.basicemoji = basicemoji;
    }

    public int getProfile_status() {
        return profile_status;
    }

    public void setProfile_status(int profile_status) {
        this.profile_status = profile_status;
    }

    public int getAccount_native_verify() {
        return account_native_verify;
    }

    public int getHasAgreedTermsAndConditions() {
        return hasAgreedTermsAndConditions;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    /**
     * Any non-zero subscription status counts as subscribed, whether bought in the app or on the
     * web.
     */
    public boolean isSubscribed() {
        return subscriptionStatus != 0;
    }

    public void setSubscriptionStatus(int subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public int hasTrial() {
        return trial;
    }

    public void setHasTrial(int trial) {
        this.trial = trial;
    }

    public int getExpiryNotif() {
        return expiryNotif;
    }

    public long getExpiryTimeRemaining() {
        return expiryTimeRemaining;
    }

    public SettingsLogin getSetting() {
        return setting;
    }

    public GetLoverResponseData getLoverData() {
        return loverData;
    }

    public void setLoverData(GetLoverResponseData loverData) {
        this.loverData = loverData;
    }
}
