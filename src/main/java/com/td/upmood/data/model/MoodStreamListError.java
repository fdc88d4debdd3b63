/*
 * Empty type for the "errors" object; Gson skips its keys, so only null or non-null is visible.
 */
package com.td.upmood.data.model;

public class MoodStreamListError {
    public MoodStreamListError() {
    }
}
