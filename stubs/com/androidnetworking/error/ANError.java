package com.androidnetworking.error;

import com.google.gson.Gson;

import okhttp3.Response;

/**
 * Stand-in for Fast Android Networking's ANError: why a request failed. The code is the HTTP
 * status (0 when no response came, or it could not be parsed); the detail says which:
 * "connectionError", "responseFromServerError" or "parseError"; the body is the server's answer.
 */
public class ANError extends Exception {
    private int errorCode = 0;
    private String errorDetail;
    private String errorBody;
    private Response response;

    public ANError() {
    }

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable throwable) {
        super(throwable);
    }

    public ANError(Response response) {
        this.response = response;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public Response getResponse() {
        return response;
    }

    /** The server's answer parsed into the given class, or null when there is none. */
    public <T> T getErrorAsObject(Class<T> objectClass) {
        return errorBody == null ? null : new Gson().fromJson(errorBody, objectClass);
    }
}
