/*
 * Adds a suppressed exception by calling Throwable.addSuppressed through reflection, so the call
 * does nothing where that method is not found.
 */
package util.exceptions

open class ThrowableHelper {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    // Throwable methods resolved by reflection, null where the platform lacks them.
    private object ThrowableMethods {
        /**
         * The lookup runs once, on first use of the object.
         */
        val addSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
        }

        val getSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }

    open fun createStrategy(): kotlin.random.Random = kotlin.random.Random.Default
}
