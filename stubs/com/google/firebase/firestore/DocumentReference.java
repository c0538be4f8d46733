package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * Stand-in for Firestore's DocumentReference (firebase-firestore, not served), over the in-memory
 * store of the FirebaseFirestore stand-in.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.snapshot(path));
    }

    /** Writes a map or an object's fields; the only option the code passes is merge(). */
    public Task<Void> set(Object data, SetOptions options) {
        return write(DocumentMapper.toMap(data), false);
    }

    public Task<Void> update(Map<String, Object> data) {
        return write(DocumentMapper.toMap(data), true);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(path, listener);
    }

    private Task<Void> write(Map<String, Object> fields, boolean mustExist) {
        try {
            firestore.write(path, fields, mustExist);
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }
}
