package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for Firebase's FirebaseApp (firebase-common): Firebase needs Google Play services, the
 * Gradle plugin's build ids and Google's servers, none of which exist here. It only holds the
 * application context that the other Firebase stand-ins read; each call to initializeApp starts a
 * new app, so the stand-ins' in-memory state starts empty with each Application.
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** This app's one instance of a Firebase stand-in, made on first use. */
    public synchronized <T> T component(Class<T> type, Function<FirebaseApp, T> create) {
        return type.cast(components.computeIfAbsent(type, key -> create.apply(this)));
    }
}
