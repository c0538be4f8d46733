package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Firebase Auth's signed-in user (firebase-auth, not served). Its ID token is an
 * unsigned JWT (no signature: there is no Google key here) whose claims name the user's uid and
 * phone number, so a backend stand-in can read who it is.
 */
public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        String claims = "{\"sub\":\"" + uid + "\",\"user_id\":\"" + uid + "\",\"phone_number\":\""
                + phoneNumber + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600) + "}";
        return Tasks.forResult(new GetTokenResult(encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims) + "."));
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
