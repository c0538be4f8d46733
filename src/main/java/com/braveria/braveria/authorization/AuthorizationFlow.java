/*
 * Drives phone sign-in through calls that must come in order. sendCode stores the number and asks
 * the viewer to send it. onVerificationIdReceived keeps the ID and shows the code page, and
 * verifyCode builds the credential from that ID. signIn runs the Firebase sign-in and exchanges
 * the user for an access token. Each asynchronous result is posted to the main thread before the
 * viewer is touched.
 */
package com.braveria.braveria.authorization;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.ListenerRegistration;
import com.braveria.braveria.model.ApplicationModel;

import app.data.FirestoreSource;
import auth.AuthorizationActivityViewer;
import auth.SessionUtils;
import auth.TokenUtilsKt;
import kotlin.Unit;
import util.StringUtils;

/**
 * The sign-in state the login, phone entry and code entry pages share: the number, its
 * verification and the mode. A signed-in Firebase user gets the shop's access token for its ID
 * token; in apply mode the activity then routes by the user's record, and in login mode only a
 * user whose record holds an outlet code goes on to the shop.
 */
public class AuthorizationFlow implements AuthorizationPresenter {

    public enum AuthorizationMode {
        Apply, Login
    }

    private final AuthorizationActivityViewer viewer;
    private final FirestoreSource repository;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /**
     * Set by setMode or showPhoneEntry; anything but Apply, null included, takes the login path in
     * onSignedIn.
     */
    private AuthorizationMode mode;
    private PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * Stored by sendCode and reused by resendCode, the session saves and the user lookup, so
     * sendCode must come first.
     */
    private String phoneNumber;
    /**
     * Comes from onVerificationIdReceived; verifyCode pairs it with the typed code, so it has to
     * have arrived first.
     */
    private String verificationId;
    /**
     * Held so the record listener can remove itself after its first answer, which makes the lookup
     * happen once.
     */
    private ListenerRegistration userRegistration;

    public AuthorizationFlow(AuthorizationActivityViewer viewer, FirestoreSource repository) {
        this.viewer = viewer;
        this.repository = repository;
        viewer.setPresenter(this);
    }

    @Override
    public void setMode(AuthorizationMode mode) {
        this.mode = mode;
    }

    @Override
    public void setResendToken(PhoneAuthProvider.ForceResendingToken token) {
        resendToken = token;
    }

    @Override
    public PhoneAuthProvider.ForceResendingToken getResendToken() {
        return resendToken;
    }

    public void showPhoneEntry(AuthorizationMode mode) {
        this.mode = mode;
        viewer.showPhoneEntry();
    }

    public void sendCode(String phone) {
        phoneNumber = phone;
        viewer.sendCode(phone, false);
    }

    public void resendCode() {
        viewer.sendCode(phoneNumber, true);
    }

    public void verifyCode(String code) {
        signIn(PhoneAuthProvider.getCredential(verificationId, code));
    }

    @Override
    public void onVerificationIdReceived(String verificationId) {
        this.verificationId = verificationId;
        viewer.showCodeEntry();
    }

    @Override
    public void onVerificationFailed(FirebaseException e) {
        viewer.showWrongPhoneError();
    }

    @Override
    public void signIn(PhoneAuthCredential credential) {
        viewer.showVerifyingCode();
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                viewer.showWrongCodeError();
                return;
            }
            // The token comes back off the main thread.
            TokenUtilsKt.getAccessTokenForFbUser(token -> {
                mainThread.post(() -> onSignedIn(token));
                return Unit.INSTANCE;
            }, error -> {
                mainThread.post(() -> onTokenFailed(error));
                return Unit.INSTANCE;
            });
        });
    }

    private void onTokenFailed(Throwable error) {
        // Only a connection error from the token request, an ANError whose detail is
        // connectionError, counts as no internet; any other failure shows the general login
        // failure.
        if (error instanceof ANError && "connectionError".equals(((ANError) error).getErrorDetail())) {
            viewer.showNoInternetError();
        } else {
            viewer.showLoginFailed();
        }
    }

    private void onSignedIn(String accessToken) {
        // The session is saved with the number before the mode is checked, so both modes leave a
        // stored session.
        SessionUtils.INSTANCE.saveSession(accessToken, phoneNumber);
        if (mode == AuthorizationMode.Apply) {
            viewer.onPhoneNumberVerified();
            return;
        }
        // Login mode listens to the record for this phone number and removes the listener on its
        // first result or error; an error is shown as not approved.
        userRegistration = repository.listenToUser(user -> {
            userRegistration.remove();
            mainThread.post(() -> onUserLoaded(accessToken, user));
        }, e -> {
            userRegistration.remove();
            mainThread.post(viewer::showNotApprovedDialog);
        }, phoneNumber);
    }

    private void onUserLoaded(String accessToken, ApplicationModel user) {
        // A record with a null or empty outlet code means the user isn't approved. With an outlet
        // code, the session is saved again with the outlet before the shop opens.
        if (StringUtils.isNullOrEmpty(user.getOutletCode())) {
            viewer.showNotApprovedDialog();
            return;
        }
        SessionUtils.saveSessionWithOutlet(accessToken, phoneNumber, user.getOutletCode());
        viewer.onCodeVerified();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
