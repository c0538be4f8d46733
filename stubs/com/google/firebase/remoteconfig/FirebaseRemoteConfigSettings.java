package com.google.firebase.remoteconfig;

/**
 * Stand-in for Remote Config's settings (firebase-config, not served). The code sets none of them,
 * so it holds nothing.
 */
public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
