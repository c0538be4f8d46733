package com.google.firebase.appcheck;

/**
 * Stand-in for Firebase App Check's provider factory type (firebase-appcheck, not served): App
 * Check attests the device to Google's servers, which do not exist here.
 */
public interface AppCheckProviderFactory {
}
