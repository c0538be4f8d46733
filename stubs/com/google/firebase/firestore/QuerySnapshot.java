package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's QuerySnapshot (firebase-firestore, not served). The code only names the
 * type and runs no queries, so it holds nothing.
 */
public class QuerySnapshot {
    private QuerySnapshot() {
    }
}
