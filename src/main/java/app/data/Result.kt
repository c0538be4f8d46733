/*
 * Defines a sealed result type for request outcomes, holding data or an ANError.
 */
package app.data

import com.androidnetworking.error.ANError

sealed class Result<out T> {
    class Success<out T : Any>(val data: T): Result<T>()
    class Failure(val error: ANError): Result<Nothing>()
}
