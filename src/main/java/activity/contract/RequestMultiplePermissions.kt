/*
 * Requests several runtime permissions at once and reports each permission name with whether it
 * was granted. createIntent packs the names into an Intent under a fixed action.
 * getSynchronousResult answers without launching when nothing is asked or everything is already
 * granted. parseResult pairs the names that come back with their grant codes.
 */
package activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>) =
        createIntent(input)

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) return SynchronousResult(emptyMap())

        val isAllGranted = input.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

        // If even one permission is not yet granted, no immediate answer is given, so the answer
        // has to come from parseResult.
        return if (isAllGranted) {
            SynchronousResult(input.associate { it to true })
        } else {
            null
        }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, @JvmSuppressWildcards Boolean> {
        // A non-OK result code, a missing Intent or a missing extra each yield an empty map rather
        // than a map of false values.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        val resultSize = grantResults.size
        val result = ArrayList<Boolean>(resultSize)
        for (i in 0 until resultSize) {
            // A grant code becomes true only when it equals PERMISSION_GRANTED; any other code is
            // false.
            result.add(grantResults[i] == PackageManager.PERMISSION_GRANTED)
        }
        // zip stops at the shorter list, so 3 names with 2 codes give a 2-entry map, and toMap
        // keeps the last value when a name repeats.
        return permissions.filterNotNull().zip(result).toMap()
    }

    companion object {
        /**
         * Lives in the companion so an Intent can be built without a Context; the names go under
         * the same extra key that parseResult reads back.
         */
        @Suppress("ACTION_VALUE_MISMATCH")
        fun createIntent(input: Array<out String>): Intent =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS",
                input
            )
    }
}
