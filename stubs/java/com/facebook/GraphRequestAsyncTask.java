// Stand-in for the Facebook SDK (sign-in is not rebuilt): a Graph request running in the background, answered on the main thread.
package com.facebook;

public class GraphRequestAsyncTask {

    private final GraphRequest request;

    GraphRequestAsyncTask(GraphRequest request) {
        this.request = request;
    }

    public GraphRequest getRequest() {
        return request;
    }

    @Override
    public String toString() {
        return "{RequestAsyncTask:  request: " + request + "}";
    }
}
