package app.device

/**
 * Vibrations as alternating off and on times in ms, starting with off.
 */
enum class VibrationPattern(val timings: LongArray) {
    SINGLE_SHOT(longArrayOf(0, 40)),
    DOUBLE_SHOT(longArrayOf(0, 40, 80, 40)),
    PATTERN(longArrayOf(0, 60, 60, 60, 60, 60))
}
