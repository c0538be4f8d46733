package com.androidnetworking.common;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

/** Stand-in for Fast Android Networking's ANResponse: a parsed body, or the error that parsing gave. */
public class ANResponse<T> {
    private final T result;
    private final ANError error;
    private Response okHttpResponse;

    private ANResponse(T result, ANError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> ANResponse<T> success(T result) {
        return new ANResponse<>(result, null);
    }

    public static <T> ANResponse<T> failed(ANError error) {
        return new ANResponse<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public T getResult() {
        return result;
    }

    public ANError getError() {
        return error;
    }

    public Response getOkHttpResponse() {
        return okHttpResponse;
    }

    public void setOkHttpResponse(Response okHttpResponse) {
        this.okHttpResponse = okHttpResponse;
    }
}
