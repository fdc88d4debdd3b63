// Stand-in for the Facebook SDK (sign-in is not rebuilt): the answer to a Graph request, a JSON object or an error.
package com.facebook;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class GraphResponse {

    private final GraphRequest request;
    private final JSONObject graphObject;
    private final FacebookRequestError error;

    GraphResponse(GraphRequest request, @Nullable JSONObject graphObject, @Nullable FacebookRequestError error) {
        this.request = request;
        this.graphObject = graphObject;
        this.error = error;
    }

    @Nullable
    public final FacebookRequestError getError() {
        return error;
    }

    @Nullable
    public final JSONObject getJSONObject() {
        return graphObject;
    }

    public GraphRequest getRequest() {
        return request;
    }

    @Nullable
    public String getRawResponse() {
        return graphObject == null ? null : graphObject.toString();
    }

    @Override
    public String toString() {
        return "{Response:  responseCode: " + (error == null ? 200 : 400) + ", graphObject: " + graphObject
                + ", error: " + error + "}";
    }
}
