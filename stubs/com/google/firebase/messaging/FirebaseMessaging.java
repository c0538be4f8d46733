package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging (firebase-messaging): the served library needs Google Play
 * services, the Gradle plugin's build ids and Google's servers, none of which exist here, so each
 * FirebaseApp gets a random registration token of its own and no message arrives from a server.
 */
public class FirebaseMessaging {
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance().component(FirebaseMessaging.class, app -> new FirebaseMessaging());
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
