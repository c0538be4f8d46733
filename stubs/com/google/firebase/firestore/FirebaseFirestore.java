package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore (firebase-firestore, not served): an in-memory document store, one
 * per FirebaseApp, with no server behind it. Documents are field maps kept by path
 * ("collection/id"); snapshot listeners get the document's state when added and again after each
 * write to it, on the main thread, as Firestore delivers them.
 */
public class FirebaseFirestore {
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static FirebaseFirestore getInstance() {
        return FirebaseApp.getInstance().component(FirebaseFirestore.class, app -> new FirebaseFirestore());
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized DocumentSnapshot snapshot(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(path, data == null ? null : DocumentMapper.copy(data));
    }

    /** Sets the named fields and keeps the others; an update (mustExist) needs the document. */
    synchronized void write(String path, Map<String, Object> fields, boolean mustExist)
            throws FirebaseFirestoreException {
        Map<String, Object> data = documents.get(path);
        if (data == null && mustExist) {
            throw new FirebaseFirestoreException("No document to update: " + path,
                    FirebaseFirestoreException.Code.NOT_FOUND);
        }
        if (data == null) {
            data = new HashMap<>();
            documents.put(path, data);
        }
        data.putAll(fields);
        DocumentSnapshot snapshot = snapshot(path);
        for (EventListener<DocumentSnapshot> listener : listenersOf(path)) {
            deliver(path, listener, snapshot);
        }
    }

    synchronized ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        listenersOf(path).add(listener);
        deliver(path, listener, snapshot(path));
        return () -> {
            synchronized (FirebaseFirestore.this) {
                listenersOf(path).remove(listener);
            }
        };
    }

    private List<EventListener<DocumentSnapshot>> listenersOf(String path) {
        List<EventListener<DocumentSnapshot>> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        return list;
    }

    private void deliver(String path, EventListener<DocumentSnapshot> listener, DocumentSnapshot snapshot) {
        mainThread.post(() -> {
            boolean registered;
            synchronized (FirebaseFirestore.this) {
                registered = listenersOf(path).contains(listener);
            }
            if (registered) {
                listener.onEvent(snapshot, null);
            }
        });
    }
}
