package app.network.request;

import com.androidnetworking.error.ANError;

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
     * The value from E() is read once here, so later changes on the request do not change this
     * runner's priority.
     */
    public final j2.a_2 request;
    private final j2.e_2 responseHandler;
    public final int priority;

    public RequestRunner(j2.a_2 request) {
        this.request = request;
        this.priority = request.E();
        this.responseHandler = request.A();
    }

    /**
     * Both callbacks run inside one posted task, so h always runs before n for the same error.
     */
    private void deliverError(final j2.a_2 request, final ANError anError) {

        k2.b_2.b().a().b().execute(new Runnable() {
            public void run() {
                request.h(anError);
                request.n();
            }
        });
    }

    public j2.e_2 getResponseHandler() {
        return responseHandler;
    }

    public void run() {
        // The flag is set before dispatch and cleared after it; a type other than 0, 1 or 2
        // matches no case, so nothing executes and no callback fires.
        request.P(true);
        switch (request.C()) {
            case 1:
                executeBasic();
                break;
            case 2:
                executeStreaming();
                break;
            case 0:
                executeStandard();
                break;
        }
        request.P(false);
    }

    /**
     * Only status codes below 400 reach S(); a null response or any exception becomes an error
     * without touching the request's success path.
     */
    private void executeBasic() {
        try {
            Response response = RequestExecutor.executeBasic(request);
            if (response == null) {
                deliverError(request, p2.c_2.f(new ANError()));
                return;
            }
            if (response.code() >= 400) {
                deliverError(request, p2.c_2.h(new ANError(response), request, response.code()));
                return;
            }

            request.S();
        } catch (Exception e) {
            deliverError(request, p2.c_2.f(new ANError(e)));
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
                deliverError(request, p2.c_2.f(new ANError()));
                return;
            }
            // Raw-response requests get the response before the status check, so 4xx and 5xx
            // responses also go to j; the return still runs the finally block.
            if (request.D() == j2.f_2.OK_HTTP_RESPONSE) {
                request.j(response);
                return;
            }
            // Codes from 400 upward are errors; anything lower, including 3xx, goes on to parsing.
            if (response.code() >= 400) {
                deliverError(request, p2.c_2.h(new ANError(response), request, response.code()));
                return;
            }

            j2.b_2 parsedResponse = request.M(response);

            // Only a parse result whose e() is true reaches k; otherwise that result's own b()
            // error is delivered.
            if (parsedResponse.e()) {
                parsedResponse.f(response);
                request.k(parsedResponse);
            } else {
                deliverError(request, parsedResponse.b());
            }
        } catch (Exception e) {
            deliverError(request, p2.c_2.f(new ANError(e)));
        } finally {

            // This runs on every path, so a null response is passed here when execution threw or
            // returned null.
            p2.b_2.a(response, request);
        }
    }

    /**
     * Same flow as executeStandard; only the executor call differs.
     */
    private void executeStreaming() {
        Response response = null;
        try {
            response = RequestExecutor.executeStreaming(request);
            if (response == null) {
                deliverError(request, p2.c_2.f(new ANError()));
                return;
            }
            if (request.D() == j2.f_2.OK_HTTP_RESPONSE) {
                request.j(response);
                return;
            }
            if (response.code() >= 400) {
                deliverError(request, p2.c_2.h(new ANError(response), request, response.code()));
                return;
            }

            j2.b_2 parsedResponse = request.M(response);

            if (parsedResponse.e()) {
                parsedResponse.f(response);
                request.k(parsedResponse);
            } else {
                deliverError(request, parsedResponse.b());
            }
        } catch (Exception e) {
            deliverError(request, p2.c_2.f(new ANError(e)));
        } finally {

            p2.b_2.a(response, request);
        }
    }
}
