// Stand-in for Firebase Instance ID (push can't be reached): the id and token of this app instance.
package com.google.firebase.iid;

import androidx.annotation.NonNull;

public interface InstanceIdResult {

    @NonNull
    String getId();

    @NonNull
    String getToken();
}
