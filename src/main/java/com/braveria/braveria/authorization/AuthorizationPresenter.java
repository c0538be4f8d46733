package com.braveria.braveria.authorization;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

/**
 * What AuthorizationActivity hands on to the sign-in flow: the mode, the phone verification's
 * results and the credential to sign in with.
 */
public interface AuthorizationPresenter {
    void setMode(AuthorizationFlow.AuthorizationMode mode);

    void setResendToken(PhoneAuthProvider.ForceResendingToken token);

    PhoneAuthProvider.ForceResendingToken getResendToken();

    void onVerificationIdReceived(String verificationId);

    void onVerificationFailed(FirebaseException e);

    void signIn(PhoneAuthCredential credential);

    void onPause();

    void onResume();
}
