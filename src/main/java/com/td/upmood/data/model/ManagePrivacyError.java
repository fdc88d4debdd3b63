/*
 * Empty type for the "errors" object; Gson skips its keys, so only its null-ness is observable.
 */
package com.td.upmood.data.model;

public class ManagePrivacyError {
    public ManagePrivacyError() {
    }
}
