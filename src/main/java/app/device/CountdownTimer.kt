package app.device

import android.os.CountDownTimer

/**
 * CountDownTimer, with the tick interval as a named parameter.
 */
abstract class CountdownTimer(millisInFuture: Long, interval: Long) : CountDownTimer(millisInFuture, interval)
