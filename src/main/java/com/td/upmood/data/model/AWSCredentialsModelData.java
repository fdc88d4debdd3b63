/*
 * Carries three CDN settings parsed from the JSON keys cdn_access_key, cdn_bucket_name and
 * cdn_secret_key. Setters let code fill or replace them after parsing.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AWSCredentialsModelData {

    /**
     * A key absent from the JSON leaves its field null, so the matching getter returns null.
     */
    @Expose
    @SerializedName("cdn_access_key")
    private String cdnAccessKey;
    @Expose
    @SerializedName("cdn_bucket_name")
    private String cdnBucketName;
    @Expose
    @SerializedName("cdn_secret_key")
    private String cdnSecretKey;

    public String getCdnAccessKey() {
        return cdnAccessKey;
    }

    public String getCdnBucketName() {
        return cdnBucketName;
    }

    public String getCdnSecretKey() {
        return cdnSecretKey;
    }

    public void setCdnAccessKey(String cdnAccessKey) {
        this.cdnAccessKey = cdnAccessKey;
    }

    public void setCdnBucketName(String cdnBucketName) {
        this.cdnBucketName = cdnBucketName;
    }

    public void setCdnSecretKey(String cdnSecretKey) {
        this.cdnSecretKey = cdnSecretKey;
    }

}
