package app.data;

import com.androidnetworking.error.ANError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braveria.braveria.App;

import networking.RequestBuilder;

import cache.CacheHelper;

import auth.SessionUtils;

import listeners.ResponseListener;
import listeners.TypedResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

import threading.WorkSchedulers;

import json.JsonParser;
import json.JsonReader;
import json.JsonSerializer;

import http.Response;

import callbacks.Callback;

public class NetworkClient {
    private static final String appVersion = String.valueOf(103015);
    private static NetworkClient instance;

    NetworkClient() {
        instance = this;
    }

    public static NetworkClient getInstance() {
        return instance == null ? new NetworkClient() : instance;
    }

    public <T> void postRequest(final String url, final String cacheKey, Object body, Class<T> responseType, final Callback<T> successCallback, final Callback<ANError> errorCallback) {
        if (CacheHelper.contains(cacheKey)) {
            CacheHelper.remove(cacheKey);
        }

        final long startTime = System.currentTimeMillis();
        RequestBuilder.post(url).addHeader("access-token", AppPrefs.getAccessToken()).addHeader("app-version", appVersion).setBody(body).setTag(cacheKey).build().getAsResponseAndObject(responseType, new TypedResponseListener<T>() {
            @Override
            public void onResponse(Response response, final T result) {
                try {
                    final long endTime = System.currentTimeMillis();
                    App.getApp().getLocalStore().logApiCall(cacheKey, url, response.code(), endTime - startTime);
                    successCallback.accept(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(final ANError error) {
                if (error.getErrorCode() == 401 || error.getErrorCode() == 403) {
                    SessionUtils.logout("Unauthorized or forbidden. Error code : " + error.getErrorCode());
                } else {

                    final long endTime = System.currentTimeMillis();
                    App.getApp().getLocalStore().logApiCall(cacheKey, url, error.getErrorCode(), endTime - startTime);

                    if (error.getErrorCode() != 0 || error.c().equals("connectionError")) {
                        FirebaseCrashlytics.getInstance().recordException(new Throwable(url + " : " + error.c()));

                        try {
                            errorCallback.accept(error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public <T> void postRxRequest(final String url, final String cacheKey, Object body, final Class<T> responseType, final Callback<T> successCallback, final Callback<ANError> errorCallback, JsonReader reader) {
        if (CacheHelper.contains(cacheKey)) {
            CacheHelper.remove(cacheKey);
        }

        final long startTime = System.currentTimeMillis();
        RequestBuilder.post(url).addHeader("access-token", AppPrefs.getAccessToken()).addHeader("app-version", appVersion).setBody(body).setTag(cacheKey).build().getAsResponse(new ResponseListener() {
            @Override
            public void onResponse(final Response response) {
                final long endTime = System.currentTimeMillis();
                App.getApp().getLocalStore().logApiCall(cacheKey, url, response.code(), endTime - startTime);
                Observable.create(emitter -> {
                            JsonParser jsonParser = new JsonParser();
                            emitter.onSuccess(jsonParser.setReader(reader).create().fromJson(response.body().string(), responseType));
                        }
                ).subscribeOn(WorkSchedulers.io()).subscribe(successCallback, error -> {
                    ANError launcherString = new ANError();

                    launcherString.setErrorCode(response.code());
                    launcherString.h(response.message());

                    if (launcherString.getErrorCode() == 401 || launcherString.getErrorCode() == 403) {
                        SessionUtils.logout("Unauthorized or forbidden. Error code : " + launcherString.getErrorCode());
                    } else {
                        errorCallback.accept(launcherString);
                    }
                });
            }

            @Override
            public void onError(ANError error) {
                error.printStackTrace();
                if (error.getErrorCode() != 0 || error.c().equals("connectionError")) {
                    final long endTime = System.currentTimeMillis();
                    App.getApp().getLocalStore().logApiCall(cacheKey, url, error.getErrorCode(), endTime - startTime);
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(url + " : " + error.c()));
                    try {
                        errorCallback.accept(error);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public <T> void putRequest(final String url, final String cacheKey, Object body, Class<T> responseType, final Callback<T> successCallback, final Callback<ANError> errorCallback) {
        JSONObject requestBody;
        try {
            requestBody = new JSONObject(new JsonSerializer().toJson(body));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        if (CacheHelper.contains(cacheKey)) {
            CacheHelper.remove(cacheKey);
        }

        final long startTime = System.currentTimeMillis();
        RequestBuilder.put(url).addHeader("access-token", AppPrefs.getAccessToken()).addHeader("app-version", appVersion).setTag(cacheKey).setJsonBody(requestBody).build().getAsResponseAndObject(responseType, new TypedResponseListener<T>() {
            @Override
            public void onResponse(Response response, final T result) {
                final long endTime = System.currentTimeMillis();
                try {
                    App.getApp().getLocalStore().logApiCall(cacheKey, url, response.code(), endTime - startTime);

                    successCallback.accept(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError error) {
                if (error.getErrorCode() == 401 || error.getErrorCode() == 403) {
                    SessionUtils.logout("Unauthorized or forbidden. Error code : " + error.getErrorCode());
                } else {
                    final long endTime = System.currentTimeMillis();
                    try {
                        App.getApp().getLocalStore().logApiCall(cacheKey, url, error.getErrorCode(), endTime - startTime);
                        // reported and forwarded by the catch below
                        if (error.getErrorCode() != 0 || error.c().equals("connectionError")) {
                            Exception e = new Exception(url + " : " + error.c());
                            throw e;
                        }
                    } catch (Exception e) {
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            errorCallback.accept(new ANError(e));
                        } catch (Exception ignored) {

                        }
                    }
                }
            }
        });
    }
}
