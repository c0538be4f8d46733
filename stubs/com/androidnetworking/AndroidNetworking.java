package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

/**
 * Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: the
 * entry point that starts JSON POST and PUT requests on the OkHttpClient handed to initialize,
 * and keeps the requests still in flight so that one can be found and cancelled by its tag.
 */
public class AndroidNetworking {
    private static OkHttpClient client = new OkHttpClient();
    private static final Set<ANRequest> inFlight = ConcurrentHashMap.newKeySet();

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url, "POST");
    }

    public static ANRequest.PostRequestBuilder put(String url) {
        return new ANRequest.PostRequestBuilder(url, "PUT");
    }

    /** Whether a request with this tag is being executed now. */
    public static boolean isRequestRunning(Object tag) {
        for (ANRequest request : inFlight) {
            if (tag != null && tag.equals(request.getTag()) && request.isRunning()) return true;
        }
        return false;
    }

    /** Drops the requests with this tag that are still in flight: their listeners hear nothing. */
    public static void cancel(Object tag) {
        for (ANRequest request : inFlight) {
            if (tag != null && tag.equals(request.getTag())) request.cancel();
        }
    }

    public static void started(ANRequest request) {
        inFlight.add(request);
    }

    public static void finished(ANRequest request) {
        inFlight.remove(request);
    }
}
