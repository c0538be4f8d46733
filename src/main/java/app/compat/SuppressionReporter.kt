/*
 * Attaches a suppressed exception with Throwable.addSuppressed when the SDK level is 19 or above,
 * and otherwise defers to ThrowableHelper. The level is read once by reflection when SdkVersion is
 * first used.
 */
package app.compat

import util.exceptions.ThrowableHelper

open class SuppressionReporter : ThrowableHelper() {
    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        when {
            isSdkAtLeast(19) -> cause.addSuppressed(exception)
            else -> super.addSuppressedSafely(cause, exception)
        }
    }

    private object SdkVersion {
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .run { get(null) as? Int }
                    ?.takeIf { it > 0 }
        } catch (ignored: Throwable) {
            null
        }
    }

    private fun isSdkAtLeast(sdkVersion: Int): Boolean {
        // A null level, from a failed lookup or a value that is not positive, counts as supported.
        return SdkVersion.sdkInt == null ||
                SdkVersion.sdkInt >= sdkVersion
    }
}
