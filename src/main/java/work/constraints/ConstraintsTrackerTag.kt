/*
 * Defines the log tag for constraint tracking using the prefix helper in WorkManager's Logger.
 */
package work.constraints

import androidx.work.Logger

val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")
