/*
 * init asks only on Android 13 and later, and only while the permission is not granted. The
 * activity must pass its permission results to onResult, which picks out this request by its code
 * and logs whether it was granted.
 */
package app.home

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import analytics.EventLogger

/**
 * Asks for the notification permission that push messages need (Android 13 and later) and logs
 * the user's answer.
 */
object PermissionHelper {
    private const val NOTIFICATIONS_REQUEST_CODE = 7001

    fun init(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), NOTIFICATIONS_REQUEST_CODE)
        }
    }

    fun onResult(activity: Activity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != NOTIFICATIONS_REQUEST_CODE) return
        // An empty result, as from a cancelled request, logs enabled as false.
        val enabled = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        EventLogger.getInstance(activity).logNotificationsEnabledStatus(
            Bundle().apply { putBoolean("enabled", enabled) }
        )
    }
}
