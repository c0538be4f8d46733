package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

/**
 * Stand-in for Fast Android Networking's listener of a response parsed into a class, given with
 * the OkHttp response it came in; called on the main thread.
 */
public interface OkHttpResponseAndParsedRequestListener<T> {
    void onResponse(Response okHttpResponse, T response);

    void onError(ANError anError);
}
