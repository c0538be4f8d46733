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
    private static FirebaseInstallations instance;
    private final FirebaseApp app;
    private final String id = UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstallations(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseInstallations getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseInstallations(app);
        }
        return instance;
    }

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
