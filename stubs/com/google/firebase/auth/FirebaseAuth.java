package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth's phone sign-in (firebase-auth, not served): a plain sign-in service
 * in memory, one per FirebaseApp, with no server and no SMS. Each code it makes for a number is
 * written to the Android log (tag FirebaseAuth) in place of the SMS; a credential with the code
 * last made for its verification signs in the user of that number, whose uid stays the same for
 * the number.
 */
public class FirebaseAuth {
    private static final String TAG = "FirebaseAuth";
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> verifications = new HashMap<>();
    private final Map<String, String> uidsByPhone = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return FirebaseApp.getInstance().component(FirebaseAuth.class, app -> new FirebaseAuth());
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] verification = verifications.get(credential.getVerificationId());
        if (verification == null || !verification[1].equals(credential.getSmsCode())) {
            return Tasks.forException(new FirebaseException("The sms verification code is invalid."));
        }
        String phone = verification[0];
        String uid = uidsByPhone.get(phone);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            uidsByPhone.put(phone, uid);
        }
        FirebaseUser user = new FirebaseUser(uid, phone);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    /** Makes a six-digit code for the number, logs it in place of the SMS, returns its verification id. */
    synchronized String startVerification(String phoneNumber) {
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        verifications.put(verificationId, new String[]{phoneNumber, code});
        Log.i(TAG, "verification code for " + phoneNumber + ": " + code);
        return verificationId;
    }
}
