package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * Stand-in for Firebase Installations (firebase-installations, not served): there is no Google
 * server to register with, so each FirebaseApp gets a random installation id of its own.
 */
public class FirebaseInstallations {
    private final String id = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstallations getInstance() {
        return FirebaseApp.getInstance().component(FirebaseInstallations.class, app -> new FirebaseInstallations());
    }

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
