package app.device

import android.os.Build

/**
 * Tells an emulator from a device by the build properties that the Android emulator, its SDK
 * images and Genymotion report.
 */
object EmulatorDetector {
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            Build.PRODUCT.startsWith("sdk") || Build.PRODUCT == "google_sdk" ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
}
