package com.androidnetworking.common;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.core.Core;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseAndParsedRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.androidnetworking.utils.Utils;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.network.request.RequestRunner;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for Fast Android Networking's ANRequest: one request with a JSON body, run on the
 * network executor by the app's RequestRunner, its answer handed to the listener on the main
 * thread, either as the raw OkHttp response or parsed with Gson into the class asked for.
 */
public class ANRequest {
    private static final AtomicInteger sequence = new AtomicInteger();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final int sequenceNumber = sequence.incrementAndGet();
    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final String body;
    private final Object tag;
    private ResponseType responseAs;
    private Class<?> responseClass;
    private OkHttpResponseAndParsedRequestListener<Object> parsedListener;
    private OkHttpResponseListener okHttpListener;
    private volatile boolean running;
    private volatile boolean cancelled;
    private volatile Call call;

    private ANRequest(PostRequestBuilder builder) {
        method = builder.method;
        url = builder.url;
        headers = builder.headers;
        body = builder.body;
        tag = builder.tag;
    }

    @SuppressWarnings("unchecked")
    public <T> void getAsOkHttpResponseAndObject(Class<T> objectClass, OkHttpResponseAndParsedRequestListener<T> listener) {
        responseAs = ResponseType.PARSED;
        responseClass = objectClass;
        parsedListener = (OkHttpResponseAndParsedRequestListener<Object>) listener;
        submit();
    }

    public void getAsOkHttpResponse(OkHttpResponseListener listener) {
        responseAs = ResponseType.OK_HTTP_RESPONSE;
        okHttpListener = listener;
        submit();
    }

    private void submit() {
        AndroidNetworking.started(this);
        Core.getInstance().getExecutorSupplier().forNetworkTasks().execute(new RequestRunner(this));
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Always MEDIUM in this stub, where Fast Android Networking returns the priority set on the
     * builder, MEDIUM when none is set.
     */
    public Priority getPriority() {
        return Priority.MEDIUM;
    }

    /** Always a plain request: this stand-in makes no downloads or uploads. */
    public int getRequestType() {
        return 0;
    }

    public ResponseType getResponseAs() {
        return responseAs;
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Headers getHeaders() {
        return Headers.of(headers);
    }

    public RequestBody getRequestBody() {
        // With no body, this stub sends the JSON text {} where Fast Android Networking sends an
        // empty form body.
        return RequestBody.create(body == null ? "{}" : body, JSON);
    }

    public void setCall(Call call) {
        this.call = call;
        if (cancelled) call.cancel();
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void cancel() {
        cancelled = true;
        if (call != null) call.cancel();
    }

    public ANResponse<?> parseResponse(Response response) {
        try {
            return ANResponse.success(new Gson().fromJson(response.body().string(), responseClass));
        } catch (Exception e) {
            return ANResponse.failed(Utils.getErrorForParse(new ANError(e)));
        }
    }

    /** Called on the main thread. */
    public void deliverError(ANError error) {
        // A cancelled request makes no call here, unlike Fast Android Networking, which passes
        // onError an ANError carrying its cancellation message and code 0.
        if (cancelled) return;
        if (parsedListener != null) parsedListener.onError(error);
        if (okHttpListener != null) okHttpListener.onError(error);
    }

    public void deliverResponse(ANResponse<?> response) {
        Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(() -> {
            if (!cancelled) parsedListener.onResponse(response.getOkHttpResponse(), response.getResult());
            finish();
        });
    }

    public void deliverOkHttpResponse(Response response) {
        Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(() -> {
            if (!cancelled) okHttpListener.onResponse(response);
            finish();
        });
    }

    public void updateDownloadCompletion() {
        finish();
    }

    public void finish() {
        AndroidNetworking.finished(this);
    }

    /** Builds a POST or PUT request with headers, a JSON body and a tag. */
    public static class PostRequestBuilder {
        private final String url;
        private final String method;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private String body;
        private Object tag;

        public PostRequestBuilder(String url, String method) {
            this.url = url;
            this.method = method;
        }

        /** A header without a value is not sent. */
        public PostRequestBuilder addHeaders(String key, String value) {
            if (value != null) headers.put(key, value);
            return this;
        }

        public PostRequestBuilder addHeaders(Map<String, String> headerMap) {
            for (Map.Entry<String, String> header : headerMap.entrySet()) {
                addHeaders(header.getKey(), header.getValue());
            }
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            body = jsonObject.toString();
            return this;
        }

        /** The object as JSON, written by Gson. */
        public PostRequestBuilder addApplicationJsonBody(Object object) {
            body = new Gson().toJson(object);
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
