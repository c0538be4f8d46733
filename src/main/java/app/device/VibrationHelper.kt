/*
 * Looks up the system vibrator and plays the pattern's timings, as a waveform effect on Android 8
 * and later and through the older timings call before that.
 */
package app.device

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Plays a VibrationPattern once; a single shot unless told otherwise.
 */
object VibrationHelper {
    @JvmStatic
    @JvmOverloads
    fun vibrateEffect(context: Context, pattern: VibrationPattern = VibrationPattern.SINGLE_SHOT) {
        // Without a vibrator service nothing plays.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A repeat index of -1 plays the timings once instead of looping.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern.timings, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern.timings, -1)
        }
    }

    fun vibrateOnce(context: Context) = vibrateEffect(context)

    fun vibrateSingleShot(context: Context) = vibrateEffect(context)
}

fun Context.vibrateDefault() = VibrationHelper.vibrateEffect(this)
