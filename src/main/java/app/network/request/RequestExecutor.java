package app.network.request;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one request over the OkHttpClient given to AndroidNetworking and waits for its response.
 * The call is handed to the request first, so that cancelling the request cancels the call.
 */
public class RequestExecutor {

    public static Response executeStandard(ANRequest request) throws IOException {
        Request okHttpRequest = new Request.Builder()
                .url(request.getUrl())
                .headers(request.getHeaders())
                .method(request.getMethod(), request.getRequestBody())
                .build();
        Call call = AndroidNetworking.getClient().newCall(okHttpRequest);
        request.setCall(call);
        return call.execute();
    }

    /** Downloads and uploads are sent the same way; nothing here tracks their progress. */
    public static Response executeDownload(ANRequest request) throws IOException {
        return executeStandard(request);
    }

    public static Response executeUpload(ANRequest request) throws IOException {
        return executeStandard(request);
    }
}
