package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/** Stand-in for Firestore's error type (firebase-firestore, not served). */
public class FirebaseFirestoreException extends FirebaseException {
    public enum Code {
        NOT_FOUND, INTERNAL
    }

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(code + ": " + detailMessage);
    }
}
