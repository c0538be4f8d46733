/*
 * Calls every log method of EventLogger by reflection with sample arguments. It then checks that
 * each event name written under the FirebaseAnalytics log tag is at most 40 characters, starts
 * with a letter and goes on with letters, digits or underscores.
 */
package analytics

import android.os.Bundle
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EventLoggerTest {

    @Test
    fun everyEventNameIsOneFirebaseAccepts() {
        val logger = EventLogger.getInstance(RuntimeEnvironment.getApplication())
        val argument = mapOf<Class<*>, Any?>(
            String::class.java to "right", Long::class.java to 1L, Int::class.java to 1,
            Boolean::class.java to true, Bundle::class.java to Bundle()
        )
        for (method in EventLogger::class.java.declaredMethods) {
            // logEvent is left out; only the named event methods are called.
            if (!method.name.startsWith("log") || method.name == "logEvent") continue
            method.isAccessible = true
            // Each parameter gets the sample value for its type. A type not in the map gets null.
            method.invoke(logger, *method.parameterTypes.map { argument[it] }.toTypedArray())
        }
        // The event name is the second space-separated word of each log message.
        val names = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.split(" ")[1] }
        // Guards against reflection finding few methods, so an empty log cannot pass the name
        // checks.
        assertTrue(names.size > 90)
        names.forEach { assertTrue(it, it.length <= 40 && it.matches(Regex("[a-zA-Z][a-zA-Z0-9_]*"))) }
    }
}
