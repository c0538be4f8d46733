package com.braveria.braveria

import android.os.Looper
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (see the README): the shop's backend stand-in on this machine, then the app as Android
 * starts it, App, the launcher activity and each activity started after it, every screen shown
 * with its texts and a screenshot. Its name lacks "Test", so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val server = startShopStandIn()
        println("Backend stand-in: ${server.url()}")
        println("Created: ${RuntimeEnvironment.getApplication().javaClass.name}")
        var screen = Screens.launch()
        while (true) {
            // Lets the screen's entry animations end, as a person would wait for them
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Screens.show(screen.get())
            screen = Screens.follow(screen) ?: break
        }
        server.stop()
    }
}
