package com.td.upmood.data.model;

/**
 * Response envelope for deactivating an account. It has no setters, so every value is fixed by the
 * constructor.
 */
public class DeactivateAccount {
    @json.JsonName("status")
    int status;

    @json.JsonName("message")
    String message;

    @json.JsonName("module")
    String module;

    /**
     * The Java field is "error" but the JSON key is "errors".
     */
    @json.JsonName("errors")
    DeactivateAccountError error;

    @json.JsonName("data")
    DeactivateAccountData data;

    public DeactivateAccount(int status, String message, String module, DeactivateAccountError error, DeactivateAccountData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.error = error;
        this.data = data;
    }

    public DeactivateAccountData getData() {
        return data;
    }

    public DeactivateAccountError getError() {
        return error;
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
}
