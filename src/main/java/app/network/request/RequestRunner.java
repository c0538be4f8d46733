package app.network.request;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import com.androidnetworking.common.Priority;
import com.androidnetworking.common.ResponseType;
import com.androidnetworking.core.Core;
import com.androidnetworking.error.ANError;
import com.androidnetworking.utils.SourceCloseUtil;
import com.androidnetworking.utils.Utils;

import okhttp3.Response;

/**
 * Executes a single request on the current thread and routes the result
 * (success, error, or raw {@code Response}) to the request's callbacks.
 *
 * <p>The request type selects the execution path. {@link #run()} marks the request
 * as running before dispatch and as not running afterwards.</p>
 *
 * <p>Errors are delivered on the main thread executor, followed by finishing the request.</p>
 */
public class RequestRunner implements Runnable {

    /**
     * The sequence number is read once here, so later changes on the request do not change this
     * runner's sequence.
     */
    public final ANRequest request;
    private final Priority priority;
    public final int sequence;

    public RequestRunner(ANRequest request) {
        this.request = request;
        this.sequence = request.getSequenceNumber();
        this.priority = request.getPriority();
    }

    /**
     * Both callbacks run inside one posted task, so deliverError always runs before finish for the same error.
     */
    private void deliverError(final ANRequest request, final ANError anError) {

        Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(new Runnable() {
            public void run() {
                request.deliverError(anError);
                request.finish();
            }
        });
    }

    public Priority getPriority() {
        return priority;
    }

    public void run() {
        // The flag is set before dispatch and cleared after it; a type other than 0, 1 or 2
        // matches no case, so nothing executes and no callback fires.
        request.setRunning(true);
        switch (request.getRequestType()) {
            case 1:
                executeDownload();
                break;
            case 2:
                executeUpload();
                break;
            case 0:
                executeStandard();
                break;
        }
        request.setRunning(false);
    }

    /**
     * Only status codes below 400 reach updateDownloadCompletion(); a null response or any exception becomes an error
     * without touching the request's success path.
     */
    private void executeDownload() {
        try {
            Response response = RequestExecutor.executeDownload(request);
            if (response == null) {
                deliverError(request, Utils.getErrorForConnection(new ANError()));
                return;
            }
            if (response.code() >= 400) {
                deliverError(request, Utils.getErrorForServerResponse(new ANError(response), request, response.code()));
                return;
            }

            request.updateDownloadCompletion();
        } catch (Exception e) {
            deliverError(request, Utils.getErrorForConnection(new ANError(e)));
        }
    }

    /**
     * Executes the request and parses the response.
     *
     * <p>The response is closed in the {@code finally} block for all execution paths.</p>
     */
    private void executeStandard() {
        Response response = null;
        try {
            response = RequestExecutor.executeStandard(request);
            if (response == null) {
                deliverError(request, Utils.getErrorForConnection(new ANError()));
                return;
            }
            // Raw-response requests get the response before the status check, so 4xx and 5xx
            // responses also go to deliverOkHttpResponse; the return still runs the finally block.
            if (request.getResponseAs() == ResponseType.OK_HTTP_RESPONSE) {
                request.deliverOkHttpResponse(response);
                return;
            }
            // Codes from 400 upward are errors; anything lower, including 3xx, goes on to parsing.
            if (response.code() >= 400) {
                deliverError(request, Utils.getErrorForServerResponse(new ANError(response), request, response.code()));
                return;
            }

            ANResponse parsedResponse = request.parseResponse(response);

            // Only a parse result whose isSuccess() is true reaches deliverResponse; otherwise that result's own
            // error is delivered.
            if (parsedResponse.isSuccess()) {
                parsedResponse.setOkHttpResponse(response);
                request.deliverResponse(parsedResponse);
            } else {
                deliverError(request, parsedResponse.getError());
            }
        } catch (Exception e) {
            deliverError(request, Utils.getErrorForConnection(new ANError(e)));
        } finally {

            // This runs on every path, so a null response is passed here when execution threw or
            // returned null.
            SourceCloseUtil.close(response, request);
        }
    }

    /**
     * Same flow as executeStandard; only the executor call differs.
     */
    private void executeUpload() {
        Response response = null;
        try {
            response = RequestExecutor.executeUpload(request);
            if (response == null) {
                deliverError(request, Utils.getErrorForConnection(new ANError()));
                return;
            }
            if (request.getResponseAs() == ResponseType.OK_HTTP_RESPONSE) {
                request.deliverOkHttpResponse(response);
                return;
            }
            if (response.code() >= 400) {
                deliverError(request, Utils.getErrorForServerResponse(new ANError(response), request, response.code()));
                return;
            }

            ANResponse parsedResponse = request.parseResponse(response);

            if (parsedResponse.isSuccess()) {
                parsedResponse.setOkHttpResponse(response);
                request.deliverResponse(parsedResponse);
            } else {
                deliverError(request, parsedResponse.getError());
            }
        } catch (Exception e) {
            deliverError(request, Utils.getErrorForConnection(new ANError(e)));
        } finally {

            SourceCloseUtil.close(response, request);
        }
    }
}
