/*
 * Sends JSON POST and PUT requests through AndroidNetworking with the stored access token and a
 * fixed app-version header. A still-running request with the same tag is cancelled first, so only
 * the latest call for each tag stays active. Responses and most errors log endpoint latency
 * through the app's event logger before reaching the callbacks, and where the code checks for it,
 * HTTP 401 or 403 logs the user out through SessionUtils instead. postRxRequest takes the raw
 * response and parses its body itself with Moshi on an RxJava io scheduler.
 */
package app.data;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseAndParsedRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braveria.braveria.App;

import auth.SessionUtils;

import app.functions.Callback;
import com.google.gson.Gson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

public class NetworkClient {
    /**
     * Sent as the app-version header on every request.
     */
    private static final String appVersion = String.valueOf(103015);
    /**
     * Uses the same pattern as FirestoreRepository: the constructor overwrites this field, and
     * getInstance builds a client only while it is null.
     */
    private static NetworkClient instance;

    NetworkClient() {
        instance = this;
    }

    public static NetworkClient getInstance() {
        return instance == null ? new NetworkClient() : instance;
    }

    public <T> void postRequest(final String url, final String tag, Object body, Class<T> responseType, final Callback<T> successCallback, final Callback<ANError> errorCallback) {
        if (AndroidNetworking.isRequestRunning(tag)) {
            AndroidNetworking.cancel(tag);
        }

        // Latency is the wall-clock time in milliseconds from here until a callback runs, so a
        // start at 1200 and a response at 1450 log 250.
        final long startTime = System.currentTimeMillis();
        AndroidNetworking.post(url).addHeaders("access-token", AppPrefs.getAccessToken()).addHeaders("app-version", appVersion).addApplicationJsonBody(body).setTag(tag).build().getAsOkHttpResponseAndObject(responseType, new OkHttpResponseAndParsedRequestListener<T>() {
            @Override
            public void onResponse(Response response, final T result) {
                try {
                    final long endTime = System.currentTimeMillis();
                    // Exceptions from logging or successCallback are only printed and never reach
                    // errorCallback.
                    App.getApp().getEventLogger().logEndpointLatency(tag, url, response.code(), endTime - startTime);
                    successCallback.accept(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(final ANError error) {
                // Unauthorized and forbidden responses end the session and skip latency logging,
                // Crashlytics and errorCallback.
                if (error.getErrorCode() == 401 || error.getErrorCode() == 403) {
                    SessionUtils.logout("Unauthorized or forbidden. Error code : " + error.getErrorCode());
                } else {

                    final long endTime = System.currentTimeMillis();
                    App.getApp().getEventLogger().logEndpointLatency(tag, url, error.getErrorCode(), endTime - startTime);

                    // Crashlytics gets a plain Throwable that names the url and the error detail,
                    // not the ANError itself.
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(url + " : " + error.getErrorDetail()));

                    try {
                        errorCallback.accept(error);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public <T> void postRxRequest(final String url, final String tag, Object body, final Class<T> responseType, final Callback<T> successCallback, final Callback<ANError> errorCallback, JsonAdapter.Factory reader) {
        if (AndroidNetworking.isRequestRunning(tag)) {
            AndroidNetworking.cancel(tag);
        }

        final long startTime = System.currentTimeMillis();
        AndroidNetworking.post(url).addHeaders("access-token", AppPrefs.getAccessToken()).addHeaders("app-version", appVersion).addApplicationJsonBody(body).setTag(tag).build().getAsOkHttpResponse(new OkHttpResponseListener() {
            @Override
            public void onResponse(final Response response) {
                final long endTime = System.currentTimeMillis();
                App.getApp().getEventLogger().logEndpointLatency(tag, url, response.code(), endTime - startTime);
                // Parsing runs on Schedulers.io, and with no observeOn, successCallback is also
                // called on that scheduler.
                Single.<T>create(emitter -> {
                            // A new Moshi is built for each response with the caller's factory
                            // added first, so its adapters win over the reflective Kotlin one. The
                            // body string can be read only once.
                            emitter.onSuccess(new Moshi.Builder().add(reader).add(new KotlinJsonAdapterFactory()).build().adapter(responseType).fromJson(response.body().string()));
                        }
                ).subscribeOn(Schedulers.io()).subscribe(successCallback, error -> {
                    // Any parse failure becomes an ANError carrying the HTTP status and message,
                    // so a 200 response with an unreadable body reaches errorCallback with code
                    // 200.
                    ANError anError = new ANError();

                    anError.setErrorCode(response.code());
                    anError.setErrorDetail(response.message());

                    if (anError.getErrorCode() == 401 || anError.getErrorCode() == 403) {
                        SessionUtils.logout("Unauthorized or forbidden. Error code : " + anError.getErrorCode());
                    } else {
                        errorCallback.accept(anError);
                    }
                });
            }

            @Override
            public void onError(ANError error) {
                // Errors reported by the library are printed, logged with their code, recorded and
                // forwarded, and exceptions from errorCallback are printed.
                error.printStackTrace();
                final long endTime = System.currentTimeMillis();
                App.getApp().getEventLogger().logEndpointLatency(tag, url, error.getErrorCode(), endTime - startTime);
                FirebaseCrashlytics.getInstance().recordException(new Throwable(url + " : " + error.getErrorDetail()));
                try {
                    errorCallback.accept(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public <T> void putRequest(final String url, final String tag, Object body, Class<T> responseType, final Callback<T> successCallback, final Callback<ANError> errorCallback) {
        JSONObject requestBody;
        try {
            // Gson turns the body into JSON text, which must be a JSON object. A list giving
            // "[1,2]" throws here, and the method returns without sending anything or calling
            // either callback.
            requestBody = new JSONObject(new Gson().toJson(body));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        if (AndroidNetworking.isRequestRunning(tag)) {
            AndroidNetworking.cancel(tag);
        }

        final long startTime = System.currentTimeMillis();
        AndroidNetworking.put(url).addHeaders("access-token", AppPrefs.getAccessToken()).addHeaders("app-version", appVersion).setTag(tag).addJSONObjectBody(requestBody).build().getAsOkHttpResponseAndObject(responseType, new OkHttpResponseAndParsedRequestListener<T>() {
            @Override
            public void onResponse(Response response, final T result) {
                final long endTime = System.currentTimeMillis();
                try {
                    App.getApp().getEventLogger().logEndpointLatency(tag, url, response.code(), endTime - startTime);

                    successCallback.accept(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError error) {
                // As in postRequest, a 401 or 403 logs the user out without latency logging or
                // errorCallback.
                if (error.getErrorCode() == 401 || error.getErrorCode() == 403) {
                    SessionUtils.logout("Unauthorized or forbidden. Error code : " + error.getErrorCode());
                } else {
                    final long endTime = System.currentTimeMillis();
                    try {
                        App.getApp().getEventLogger().logEndpointLatency(tag, url, error.getErrorCode(), endTime - startTime);
                        // reported and forwarded by the catch below
                        throw new Exception(url + " : " + error.getErrorDetail());
                    } catch (Exception e) {
                        // errorCallback receives a new ANError that wraps the caught exception,
                        // not the original error. If latency logging throws, that exception is
                        // wrapped instead, and failures inside this block are dropped.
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
