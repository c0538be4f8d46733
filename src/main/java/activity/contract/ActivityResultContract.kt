/*
 * Turns a typed input into a launch Intent and turns the returned code and Intent back into a
 * typed output; a subclass may also answer immediately with a synchronous result.
 */
package activity.contract

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null

    class SynchronousResult<T> internal constructor(val value: T)
}
