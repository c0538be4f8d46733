package app.device

import android.os.CountDownTimer

/**
 * CountDownTimer, with the tick interval as a named parameter, that can start over.
 */
abstract class CountdownTimer(millisInFuture: Long, interval: Long) : CountDownTimer(millisInFuture, interval) {
    /**
     * Counts down again from the full time.
     */
    fun restart() {
        cancel()
        start()
    }
}
