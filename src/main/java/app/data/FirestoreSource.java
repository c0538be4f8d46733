/*
 * Declares the Firestore operations that FirestoreRepository carries out. The listeners return a
 * ListenerRegistration for the caller to remove, and the single save reports its result only
 * through callbacks. Listener errors arrive as FirebaseFirestoreException, while the save's error
 * callback takes any Exception.
 */
package app.data;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.braveria.braveria.model.ApplicationModel;
import com.braveria.braveria.model.Outlet;

import app.functions.Callback;

public interface FirestoreSource {
    ListenerRegistration listenToOutlets(final Callback<Outlet> successCallback, final Callback<FirebaseFirestoreException> errorCallback);

    ListenerRegistration listenToApplicationForm(final Callback<ApplicationModel> successCallback, final Callback<FirebaseFirestoreException> errorCallback, String applicationFormId);

    void saveApplicationForm(final Callback<Void> successCallback, final Callback<Exception> errorCallback, String applicationFormId, ApplicationModel applicationModel);

    ListenerRegistration listenToUser(final Callback<ApplicationModel> successCallback, final Callback<FirebaseFirestoreException> errorCallback, String uid);

    ListenerRegistration listenToCurrentUser(final Callback<ApplicationModel> successCallback, final Callback<FirebaseFirestoreException> errorCallback);
}
