/*
 * Reads and writes Firestore documents for outlets, application forms and users, and hands the
 * results to Callback objects. Each listener's events first go through handleSnapshotError, which
 * turns Firestore errors and missing documents into an error callback. Snapshots that pass are
 * converted with FirestoreModel inside BackgroundExecutor tasks, so success callbacks run there
 * and not directly in the listener. Outlet and current-user listeners read their document ids from
 * AppPrefs at the moment they are attached. A returned ListenerRegistration keeps delivering until
 * the caller removes it.
 */
package app.data;

import app.device.BackgroundExecutor;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;
import com.braveria.braveria.model.ApplicationModel;
import com.braveria.braveria.model.FirestoreModel;
import com.braveria.braveria.model.Outlet;

import app.functions.Callback;

public class FirestoreRepository implements FirestoreSource {
    /**
     * The constructor sets this field, so each new FirestoreRepository replaces the shared
     * instance, and getInstance builds one only while the field is null.
     */
    private static FirestoreRepository instance;
    private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    FirestoreRepository() {
        instance = this;
    }

    public static FirestoreRepository getInstance() {
        return instance == null ? new FirestoreRepository() : instance;
    }

    /**
     * Returns false only when there is no error and the document exists, which tells the caller to
     * go on, and otherwise reports the error and returns true. The e == null test comes first
     * because Firestore passes a null snapshot along with an error.
     */
    private boolean handleSnapshotError(
            DocumentSnapshot documentSnapshot,
            FirebaseFirestoreException e,
            Callback<FirebaseFirestoreException> errorCallback
    ) {
        if (e == null && documentSnapshot.exists()) return false;
        try {
            // A missing document comes with no exception, so a NOT_FOUND one is built to give
            // Crashlytics and errorCallback something to receive.
            if (e == null) {
                e = new FirebaseFirestoreException("Does not exist", FirebaseFirestoreException.Code.NOT_FOUND);
            }
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            errorCallback.accept(e);
        } catch (Exception ex) {
            // Exceptions thrown by errorCallback are only printed, and the method still returns
            // true.
            ex.printStackTrace();
        }
        return true;
    }

    @Override
    public ListenerRegistration listenToOutlets(
            final Callback<Outlet> successCallback,
            final Callback<FirebaseFirestoreException> errorCallback
    ) {
        // The outlet id is read once here, so a later change in AppPrefs does not move this
        // listener.
        return firestore.collection("outlets").document(AppPrefs.getOutletId())
                .addSnapshotListener((documentSnapshot, e) -> {
                    if (handleSnapshotError(documentSnapshot, e, errorCallback)) return;

                    BackgroundExecutor.execute(() -> {
                        try {
                            successCallback.accept(FirestoreModel
                                    .fromFirestoreDocumentSnapshot(documentSnapshot, Outlet.class));
                        } catch (Exception ex) {
                            // A failure in either the conversion or successCallback arrives here
                            // as an INTERNAL error, so errorCallback can fire after
                            // successCallback has already run and thrown.
                            handleSnapshotError(documentSnapshot, new FirebaseFirestoreException(ex.toString(), FirebaseFirestoreException.Code.INTERNAL), errorCallback);
                        }
                    });
                });
    }

    @Override
    public ListenerRegistration listenToApplicationForm(
            final Callback<ApplicationModel> successCallback,
            final Callback<FirebaseFirestoreException> errorCallback,
            final String applicationFormId
    ) {
        return firestore.collection("applicationForms")
                .document(applicationFormId)
                .addSnapshotListener((documentSnapshot, e) -> {
                    if (handleSnapshotError(documentSnapshot, e, errorCallback)) return;

                    BackgroundExecutor.execute(
                            () -> {
                                ApplicationModel result;
                                try {
                                    result = FirestoreModel
                                            .fromFirestoreDocumentSnapshot(
                                                    documentSnapshot, ApplicationModel.class
                                            );
                                } catch (Exception ex) {
                                    // Only conversion failures reach errorCallback, and exceptions
                                    // from successCallback below are just printed.
                                    handleSnapshotError(documentSnapshot, new FirebaseFirestoreException(ex.toString(), FirebaseFirestoreException.Code.INTERNAL), errorCallback);
                                    return;
                                }
                                try {
                                    successCallback.accept(result);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                    );
                });
    }

    @Override
    public void saveApplicationForm(
            final Callback<Void> successCallback,
            final Callback<Exception> errorCallback,
            final String applicationFormId,
            ApplicationModel applicationModel
    ) {
        // A merge write copies the model's fields into the document and keeps fields the model
        // does not carry, creating the document if it is absent. Exceptions from either callback
        // are printed.
        firestore.collection("applicationForms")
                .document(applicationFormId)
                .set(applicationModel, SetOptions.merge())
                .addOnSuccessListener((aVoid) -> {
                    try {
                        successCallback.accept(aVoid);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                })
                .addOnFailureListener((e) -> {
                    try {
                        errorCallback.accept(e);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
    }

    @Override
    public ListenerRegistration listenToUser(
            final Callback<ApplicationModel> successCallback,
            final Callback<FirebaseFirestoreException> errorCallback,
            String uid
    ) {
        return firestore.collection("users")
                .document(uid)
                .addSnapshotListener((documentSnapshot, e) -> {
                    if (handleSnapshotError(documentSnapshot, e, errorCallback)) return;

                    BackgroundExecutor.execute(
                            () -> {
                                try {
                                    // A user document without the isBraveriaUser field counts as
                                    // not found. That error goes straight to errorCallback without
                                    // Crashlytics, and exceptions from parsing or either callback
                                    // are only printed.
                                    if (!documentSnapshot.contains("isBraveriaUser")) {
                                        errorCallback.accept(new FirebaseFirestoreException(
                                                "isBraveriaUser Does not exist",
                                                FirebaseFirestoreException.Code.NOT_FOUND));
                                        return;
                                    }
                                    successCallback.accept(FirestoreModel
                                            .fromFirestoreDocumentSnapshot(documentSnapshot, ApplicationModel.class));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                    );
                });
    }

    @Override
    public ListenerRegistration listenToCurrentUser(
            final Callback<ApplicationModel> successCallback,
            final Callback<FirebaseFirestoreException> errorCallback
    ) {
        // The stored user id is read at attach time, so the listener stays on that user even if
        // the id changes later.
        return listenToUser(successCallback, errorCallback, AppPrefs.getUserId());
    }
}
