package com.androidnetworking.utils;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ResponseType;

import okhttp3.Response;

/**
 * Stand-in for Fast Android Networking's SourceCloseUtil: closes a finished response, unless its
 * listener was handed the raw response and reads the body itself.
 */
public class SourceCloseUtil {
    public static void close(Response response, ANRequest request) {
        if (response != null && request.getResponseAs() != ResponseType.OK_HTTP_RESPONSE) {
            response.close();
        }
    }
}
