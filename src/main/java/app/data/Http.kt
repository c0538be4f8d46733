package app.data

import app.network.routes.ApiRequest
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.OkHttpResponseAndParsedRequestListener
import com.braveria.braveria.App
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.Response
import org.json.JSONObject

/**
 * Wraps a callback-based client in suspend functions. Every request carries the app-version and
 * package-name headers.
 */
class Http {

    /**
     * Read when Http is constructed, so App.getApp() must already be available at that point.
     */
    private val packageName = App.getApp().packageName
    private val appVersion = "103015"

    /**
     * Makes a POST request with a Firebase authorisation token.
     * @param[T] The expected response type.
     * @param[route] The route declaring the request endpoint.
     * @param[body] The POJO class which is translated into a JSON body.
     * @param[clazz] The class of the expected response type.
     * @return A response of type T on success.
     */
    suspend fun <T : Any> fbAuthPost(
        token: String,
        route: ApiRequest,
        body: Any?,
        clazz: Class<T>,
    ): Result<T> = try {
        // Only ANError becomes Failure. Any other exception, such as a JSONException while
        // building the body, propagates to the caller.
        Result.Success(sendWithFirebaseToken(token, route, body, clazz))
    } catch (anError: ANError) {
        Result.Failure(anError)
    }

    /**
     * Makes a standard POST request with an access token.
     * @param[T] The expected response type.
     * @param[route] The route declaring the request endpoint.
     * @param[body] The POJO class which is translated into a JSON body.
     * @param[clazz] The class of the expected response type.
     * @return A response of type T on success.
     */
    suspend fun <T : Any> post(
        route: ApiRequest,
        body: Any?,
        clazz: Class<T>,
    ): Result<T> = try {
        Result.Success(sendWithAccessToken(route, body, clazz))
    } catch (anError: ANError) {
        Result.Failure(anError)
    }

    /**
     * Makes a standard PUT request with an access token.
     * @param[T] The expected response type.
     * @param[route] The route declaring the request endpoint.
     * @param[body] The POJO class which is translated into a JSON body.
     * @param[clazz] The class of the expected response type.
     * @return A response of type T on success.
     */
    suspend fun <T : Any> put(
        route: ApiRequest,
        body: Any?,
        clazz: Class<T>,
    ): Result<T> = try {
        Result.Success(putWithAccessToken(route, body, clazz))
    } catch (anError: ANError) {
        Result.Failure(anError)
    }

    /**
     * Resumes a continuation with the parsed response or the error.
     * @see fbAuthPost
     */
    private class FbAuthCallback<T : Any>(
        private val continuation: Continuation<T>,
    ): OkHttpResponseAndParsedRequestListener<T> {
        /**
         * A continuation may be resumed only once, so exactly one of onResponse or onError must be called, a
         * single time, per request.
         */
        override fun onResponse(
            okHttpResponse: Response,
            response: T
        ) {
            continuation.resume(response)
        }

        override fun onError(anError: ANError) {
            continuation.resumeWithException(anError)
        }
    }

    /**
     * Resumes a continuation with the parsed response or the error.
     * @see post
     */
    private class PostCallback<T : Any>(
        private val continuation: Continuation<T>,
    ): OkHttpResponseAndParsedRequestListener<T> {
        override fun onResponse(
            okHttpResponse: Response,
            response: T
        ) {
            continuation.resume(response)
        }

        override fun onError(anError: ANError) {
            continuation.resumeWithException(anError)
        }
    }

    /**
     * Resumes a continuation with the parsed response or the error.
     * @see put
     */
    private class PutCallback<T : Any>(
        private val continuation: Continuation<T>,
    ): OkHttpResponseAndParsedRequestListener<T> {
        override fun onResponse(
            okHttpResponse: Response,
            response: T
        ) {
            continuation.resume(response)
        }

        override fun onError(anError: ANError) {
            continuation.resumeWithException(anError)
        }
    }

    /**
     * POST method with a Firebase token in the headers.
     * @see fbAuthPost
     */
    private suspend fun <T : Any> sendWithFirebaseToken(
        token: String,
        route: ApiRequest,
        body: Any?,
        clazz: Class<T>,
    ): T = suspendCoroutine { continuation ->
        val headers = mapOf(
            "app-version" to appVersion,
            "package-name" to packageName,
            "firebase-authorization-token" to token,
        )
        // This path sends the Firebase token and no access-token header. The serialized body must
        // be a JSON object, or the JSONObject constructor throws before any request is made.
        AndroidNetworking.post(route.baseUrl).addHeaders(headers)
            .addJSONObjectBody(JSONObject(Gson().toJson(
                body,
            )))
            .build()
            .getAsOkHttpResponseAndObject(clazz, FbAuthCallback(continuation))
    }

    /**
     * POST method with an access token in the headers.
     * @see post
     */
    private suspend fun <T : Any> sendWithAccessToken(
        route: ApiRequest,
        body: Any?,
        clazz: Class<T>,
    ): T = suspendCoroutine { continuation ->
        val headers = buildMap<String, String> {
            // Both identifying headers are always sent. The access-token header is added only when
            // a token is stored.
            put("app-version", appVersion)
            put("package-name", packageName)

            // Optionally add access token
            AppPrefs.getAccessToken()?.let { token ->
                put("access-token", token)
            }
        }
        AndroidNetworking.post(route.baseUrl).addHeaders(headers)
            .addJSONObjectBody(JSONObject(Gson().toJson(
                body,
            )))
            .build()
            .getAsOkHttpResponseAndObject(clazz, PostCallback(continuation))
    }

    /**
     * PUT method with an access token in the headers.
     * @see put
     */
    private suspend fun <T : Any> putWithAccessToken(
        route: ApiRequest,
        body: Any?,
        clazz: Class<T>,
    ): T = suspendCoroutine { continuation ->
        val headers = buildMap<String, String> {
            put("app-version", appVersion)
            put("package-name", packageName)

            // Optionally add access token
            AppPrefs.getAccessToken()?.let { token ->
                put("access-token", token)
            }
        }
        // Builds the request like sendWithAccessToken except for the entry call. Header or body
        // changes must therefore be made in both methods.
        AndroidNetworking.put(route.baseUrl).addHeaders(headers)
            .addJSONObjectBody(JSONObject(Gson().toJson(
                body,
            )))
            .build()
            .getAsOkHttpResponseAndObject(clazz, PutCallback(continuation))
    }
}
