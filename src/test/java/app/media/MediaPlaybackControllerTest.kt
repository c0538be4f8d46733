/*
 * Checks that MediaPlaybackController does not stack position-reporting tasks when play and pause
 * alternate, and that release ends the player. The controller is attached to a prepared player
 * with a callback that counts reports, and it is owned by a minimal BaseLayoutFragment that has
 * been added to a set-up activity.
 */
package app.media

import android.media.MediaPlayer
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.base.BaseLayoutFragment
import com.braveria.braveria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class MediaPlaybackControllerTest {

    /**
     * Every hook is left empty, so the fragment brings only its lifecycle and an empty layout.
     */
    class Owner : BaseLayoutFragment(R.layout.empty_frame) {
        override fun initData() {}
        override fun bindViews(root: View) {}
        override fun setupListeners() {}
        override fun observeData() {}
        override fun getScreenName() = "Owner"
    }

    @Test
    fun playingAgainAfterPausesReportsThePositionFromOneTaskAndReleaseEndsThePlayer() {
        // Registers a 60-second duration for this URL, so prepare on the player succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.test/a.mp3"), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val owner = Owner()
        // commitNow adds the fragment at once, before the controller is built with it.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(owner, "owner").commitNow()
        val player = MediaPlayer().apply { setDataSource("https://media.test/a.mp3"); prepare() }
        val reports = AtomicInteger()
        val controller = MediaPlaybackController(owner)
        controller.attach(player, object : PlaybackCallback() {
            override fun onDurationReady(durationMs: Int) {}
            override fun onPositionChanged(currentPositionMs: Int) { reports.incrementAndGet() }
            override fun onStateChanged(state: Int) {}
            override fun onPlaybackCompleted() {}
        })

        repeat(4) { controller.play(); controller.pause() }
        controller.play()
        // The count is reset after the last play, so only reports from the one-second window below
        // are counted.
        reports.set(0)
        Thread.sleep(1000)
        // One task reports about five times a second; five stacked tasks would report 25 times.
        assertTrue("${reports.get()} reports", reports.get() in 3..9)

        controller.release()
        // release leaves the player in END, where it cannot be used again.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }
}
