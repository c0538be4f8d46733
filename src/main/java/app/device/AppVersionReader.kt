package app.device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object AppVersionReader {
    /** This app's package info (versionName, versionCode), or null if the system can't find it. */
    fun getAppVersion(context: Context): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
