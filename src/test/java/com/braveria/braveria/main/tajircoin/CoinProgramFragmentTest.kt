/*
 * Robolectric tests that drive the coin program page inside MainScreen. Each test opens the page
 * from the browse page's coin button, then reads its containers and text views. They check the
 * notice, summary and explainer rows before and after an order is placed through the API. They
 * also check a retry dialog when the API cannot be reached, and the life of the MediaPlayer behind
 * the audio help popup. JUnit builds a new instance for each test, so each test launches its own
 * MainScreen and stop() shuts it down afterwards.
 */
package com.braveria.braveria.main.tajircoin

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.media.LoyaltyMediaPopup
import com.braveria.braveria.R
import com.braveria.braveria.main.MainScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class CoinProgramFragmentTest {
    private val screen = MainScreen()

    @After
    fun stop() = screen.stop()

    /** Opens the coin program from the browse page's coin button, as a shopkeeper does. */
    private fun openCoinProgram(): CoinProgramFragment {
        // The browse page may not have a view yet, so the lookup uses a safe call and the helper
        // waits until the button exists.
        screen.waitUntil { screen.page().view?.findViewById<View>(R.id.braveriaCoinProgramButton) != null }
        screen.page().requireView().requireViewById<View>(R.id.braveriaCoinProgramButton).performClick()
        // The click changes pages asynchronously, so the helper waits for the current page to
        // become CoinProgramFragment before it casts.
        screen.waitUntil { screen.page() is CoinProgramFragment }
        return screen.page() as CoinProgramFragment
    }

    /**
     * requireViewById throws when the id is absent, so a missing view fails the test at once
     * rather than giving an empty string.
     */
    private fun text(view: View, id: Int) = view.requireViewById<TextView>(id).text.toString()

    @Test
    fun theCoinProgramShowsTheStandInsBalanceNoticesAndSummaries() {
        screen.launch()
        var view = openCoinProgram().requireView()
        // No order yet: no coins, and a plain notice says how to earn them.
        screen.waitUntil { view.requireViewById<ViewGroup>(R.id.noticesContainer).childCount == 1 }
        assertEquals("Place an order to earn your first coins.", text(view, R.id.noticeTextView))
        assertEquals(0, view.requireViewById<ViewGroup>(R.id.summariesContainer).childCount)
        // The explainer row holds two children even before any order exists.
        assertEquals(2, view.requireViewById<ViewGroup>(R.id.explainerRowContainer).childCount)

        // Closing and reopening after the order makes a new fragment load the page again; reading
        // the old view would show the state from before the order.
        view.requireViewById<View>(R.id.closeButton).performClick()
        // Rs 1,620 of ghee earns 1%: 16.20 coins.
        screen.call("PUT", "/shop/v1/order", """{"skus":[{"uniqueSkuId":"sku-ghee-1kg","quantity":3}]}""")
        // The reopened page is a new fragment with a new view, so view is reassigned before
        // anything else is read.
        view = openCoinProgram().requireView()
        screen.waitUntil { view.requireViewById<ViewGroup>(R.id.summariesContainer).childCount == 1 }
        // 16.20 is shown as 16.2, with the trailing zero dropped.
        assertEquals("16.2", text(view, R.id.chipPointsTextView))
        // The balance text can lag behind the summary row, so the test waits for it instead of
        // asserting at once.
        screen.waitUntil { text(view, R.id.pointsTextView) == "16.2" }
        assertEquals(0, view.requireViewById<ViewGroup>(R.id.noticesContainer).childCount)
    }

    @Test
    fun aPageThatFailsToLoadOffersARetry() {
        screen.launch()
        // The test waits for the browse page to load before pointing the API at an address that
        // fails, so only the coin program's request fails.
        screen.waitUntil { screen.page().view?.findViewById<View>(R.id.braveriaCoinProgramButton) != null }
        System.setProperty("braveria.api.url", "http://127.0.0.1:9")
        val view = openCoinProgram().requireView()
        val message = screen.activity.getString(R.string.check_internet_and_try_again)
        // The retry dialog fragment is tagged with the message text itself; this gives null until
        // that dialog is showing.
        fun retry() = (screen.activity.supportFragmentManager.findFragmentByTag(message) as DialogFragment?)?.dialog as AlertDialog?
        screen.waitUntil { retry() != null }

        // The working URL must be restored before Retry is tapped; a notice row appearing proves
        // that the page loaded again.
        System.setProperty("braveria.api.url", screen.server.url())
        retry()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        screen.waitUntil { view.requireViewById<ViewGroup>(R.id.noticesContainer).childCount == 1 }
    }

    @Test
    fun theAudioHelpPlaysPausesSeeksAndClosesReleasingThePlayer() {
        // Gives the shadow player a 120,000 ms track that takes 100 ms to prepare; without this
        // entry the shadow knows nothing about that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.shop.example/help/coins.mp3"),
            ShadowMediaPlayer.MediaInfo(120_000, 100))
        val players = mutableListOf<MediaPlayer>()
        // Collects every MediaPlayer created, so the test can reach the one that the popup plays.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        screen.launch()
        val fragment = openCoinProgram()
        val audioHelp = fragment.requireView().requireViewById<View>(R.id.audioHelpContainer)
        screen.waitUntil { audioHelp.visibility == View.VISIBLE }
        audioHelp.performClick()
        // Waits through the 100 ms preparation until the newest player has started.
        screen.waitUntil { players.isNotEmpty() && players.last().isPlaying }
        val player = players.last()
        val popup = fragment.childFragmentManager.findFragmentByTag("LoyaltyMediaPopup") as LoyaltyMediaPopup
        val window = screen.activity.window
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        val audio = screen.activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) >= 5)

        val view = popup.requireView()
        // The play button pauses a playing track.
        view.requireViewById<View>(R.id.playButton).performClick()
        assertFalse(player.isPlaying)
        // A drag to one minute seeks there on release, and the labels follow.
        val seekBar = view.requireViewById<SeekBar>(R.id.audioSeekbar)
        val drag = shadowOf(seekBar).onSeekBarChangeListener
        drag.onStartTrackingTouch(seekBar)
        drag.onProgressChanged(seekBar, 50_000, true)
        drag.onProgressChanged(seekBar, 60_000, true)
        drag.onStopTrackingTouch(seekBar)
        // Runs the work that the seek posted, so the position and labels are updated before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(60_000, player.currentPosition)
        // Elapsed time is 60,000 ms, shown as 1:00 with a trailing space; remaining time is
        // 120,000 − 60,000 = 60,000 ms, shown as 1:00 followed by a dash.
        assertEquals("1:00 ", text(view, R.id.durationTextView))
        assertEquals("1:00 -", text(view, R.id.remainingTimeTextView))
        view.requireViewById<View>(R.id.innerPlayButton).performClick()
        assertTrue(player.isPlaying)

        view.requireViewById<View>(R.id.closeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // END is the state a player reaches after release(), so closing the popup released it;
        // keep-screen-on is then cleared as well.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
    }

    @Test
    fun anAudioHelpThatCannotBeOpenedLeavesItsPlayerUnprepared() {
        // Makes setDataSource throw IOException for this URL.
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://media.shop.example/help/coins.mp3"), IOException("gone"))
        val players = mutableListOf<MediaPlayer>()
        // As on a device, preparing a player that has no source fails.
        ShadowMediaPlayer.setCreateListener { player, shadow ->
            players.add(player)
            // ASSERT makes any call made in the wrong state fail the test, so a prepare after the
            // failed setDataSource would surface here.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT)
        }
        screen.launch()
        val fragment = openCoinProgram()
        val audioHelp = fragment.requireView().requireViewById<View>(R.id.audioHelpContainer)
        screen.waitUntil { audioHelp.visibility == View.VISIBLE }
        audioHelp.performClick()
        // The popup still opens and gets a view despite the failure.
        screen.waitUntil { fragment.childFragmentManager.findFragmentByTag("LoyaltyMediaPopup")?.view != null }
        // IDLE shows the player never left its first state: the source was never set and prepare
        // was never reached.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(players.last()).state)
    }
}
