package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

/** Stand-in for Fast Android Networking's listener of a raw OkHttp response; called on the main thread. */
public interface OkHttpResponseListener {
    void onResponse(Response response);

    void onError(ANError anError);
}
