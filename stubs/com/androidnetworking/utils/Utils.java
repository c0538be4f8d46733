package com.androidnetworking.utils;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;

/** Stand-in for Fast Android Networking's Utils: fills in the errors of failed requests. */
public class Utils {
    public static ANError getErrorForConnection(ANError error) {
        error.setErrorDetail("connectionError");
        error.setErrorCode(0);
        return error;
    }

    /** The HTTP status and the server's answer, read from the response the error holds. */
    public static ANError getErrorForServerResponse(ANError error, ANRequest request, int code) {
        error.setErrorCode(code);
        error.setErrorDetail("responseFromServerError");
        try {
            error.setErrorBody(error.getResponse().body().string());
        } catch (Exception e) {
            error.setErrorBody(null);
        }
        return error;
    }

    public static ANError getErrorForParse(ANError error) {
        error.setErrorDetail("parseError");
        error.setErrorCode(0);
        return error;
    }
}
