package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's DocumentChange (firebase-firestore, not served): the document a query
 * change carries. The code runs no queries, so nothing makes one.
 */
public class DocumentChange {
    private final DocumentSnapshot document;

    DocumentChange(DocumentSnapshot document) {
        this.document = document;
    }

    public DocumentSnapshot getDocument() {
        return document;
    }
}
