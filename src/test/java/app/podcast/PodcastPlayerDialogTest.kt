/*
 * Plays a podcast through the app's main screen. The test opens the third bottom-navigation tab,
 * taps the podcast-1 row and drives the PodcastDialog that opens in the page's child fragment
 * manager. Players are collected as they are created, so the test can find the one that is playing
 * and check pausing, seeking by dragging the seek bar, the time labels, resuming and closing.
 * screen.stop runs after each test.
 */
package app.podcast

import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.braveria.braveria.R
import com.braveria.braveria.main.MainScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class PodcastPlayerDialogTest {
    private val screen = MainScreen()

    @After
    fun stop() = screen.stop()

    @Test
    fun aPodcastFromThePodcastTabPlaysPausesSeeksAndCloses() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.shop.example/podcast/1.mp3"),
            ShadowMediaPlayer.MediaInfo(300_000, 0))
        val players = mutableListOf<MediaPlayer>()
        // Every MediaPlayer created during the test lands here, and single below fails unless
        // exactly one of them is playing once the dialog shows.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val activity = screen.launch()
        val nav = activity.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavView)
        // Index 2 of the menu is the third tab, and selecting it switches to the page the podcast
        // row is taken from.
        nav.selectedItemId = nav.menu.getItem(2).itemId
        screen.row("podcast-1").itemView.performClick()
        val page = screen.page()
        screen.waitUntil { page.childFragmentManager.findFragmentByTag("PodcastDialog")?.view != null }
        val view = page.childFragmentManager.findFragmentByTag("PodcastDialog")!!.requireView()
        val player = players.single { it.isPlaying }
        assertEquals("Growing your shop", view.requireViewById<TextView>(R.id.mediaTitleTextView).text.toString())

        view.requireViewById<View>(R.id.playButton).performClick()
        assertFalse(player.isPlaying)
        val seekBar = view.requireViewById<SeekBar>(R.id.audioSeekbar)
        val drag = shadowOf(seekBar).onSeekBarChangeListener
        drag.onStartTrackingTouch(seekBar)
        drag.onProgressChanged(seekBar, 60_000, true)
        drag.onProgressChanged(seekBar, 125_000, true)
        // After the touch ends and the looper idles, the player is at 125 seconds, the last
        // dragged value, and the 60-second step leaves no trace.
        drag.onStopTrackingTouch(seekBar)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(125_000, player.currentPosition)
        // 125,000 ms reads as 2:05, and the remaining 300,000 − 125,000 = 175,000 ms reads as
        // 2:55.
        assertEquals("2:05 ", view.requireViewById<TextView>(R.id.durationTextView).text.toString())
        assertEquals("2:55 -", view.requireViewById<TextView>(R.id.remainingTimeTextView).text.toString())
        // A touch that moves nothing seeks to where the bar already is, not to the last drag.
        seekBar.progress = 150_000
        drag.onStartTrackingTouch(seekBar)
        drag.onStopTrackingTouch(seekBar)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(150_000, player.currentPosition)
        view.requireViewById<View>(R.id.innerPlayButton).performClick()
        assertTrue(player.isPlaying)

        view.requireViewById<View>(R.id.closeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(page.childFragmentManager.findFragmentByTag("PodcastDialog"))
        // Closing removes the dialog and leaves the player stopped.
        assertFalse(player.isPlaying)
    }
}
