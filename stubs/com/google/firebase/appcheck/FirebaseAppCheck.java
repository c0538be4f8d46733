package com.google.firebase.appcheck;

import android.util.Log;

/**
 * Stand-in for Firebase App Check (firebase-appcheck, not served): App Check attests the device to
 * Google's servers, which do not exist here, so it only logs the provider factory it is given.
 */
public class FirebaseAppCheck {
    private static final FirebaseAppCheck instance = new FirebaseAppCheck();

    public static FirebaseAppCheck getInstance() {
        return instance;
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        Log.i("FirebaseAppCheck", "provider factory: " + factory.getClass().getSimpleName());
    }
}
