package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's SetOptions (firebase-firestore, not served): merge() makes a set keep
 * the document's fields that the new data does not name.
 */
public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
