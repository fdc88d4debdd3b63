// Stand-in for Firebase Instance ID (push can't be reached): an instance id and token made on this device, kept for the process.
package com.google.firebase.iid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * No registration server is reached: the id and token are generated locally the first time they
 * are asked for and stay the same until deleteInstanceId().
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String id;
    private String token;

    @NonNull
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    @NonNull
    public synchronized String getId() {
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
        }
        return id;
    }

    @Nullable
    public synchronized String getToken() {
        if (token == null) {
            token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    @NonNull
    public Task<InstanceIdResult> getInstanceId() {
        final String currentId = getId();
        final String currentToken = getToken();
        return Tasks.forResult((InstanceIdResult) new InstanceIdResult() {
            @NonNull
            @Override
            public String getId() {
                return currentId;
            }

            @NonNull
            @Override
            public String getToken() {
                return currentToken;
            }
        });
    }

    public synchronized void deleteInstanceId() {
        id = null;
        token = null;
    }
}
