/*
 * Drives FeedbackGroupActivity with a group parsed from JSON that holds one feedback with two
 * orders and voice notes enabled. ShadowMediaPlayer gives every player a 3000 ms note and a
 * preparation delay chosen by each test, so playback can be tried before or after the player is
 * ready. record opens the record dialog, writes bytes at the shadow recorder's output path and
 * confirms. The activity then uploads those bytes to the ShopServer and creates a MediaPlayer,
 * which the tests read through reflection. idle advances the paused main looper's clock. The sent
 * rating, comment and note URL are read back from the Firestore document FB-1.
 */
package com.braveria.braveria.feedbackgroup

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.device.ApplyConstants
import com.braveria.braveria.R
import com.braveria.braveria.model.networklayer.FeedbackGroup
import com.google.android.material.slider.Slider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import shopserver.ShopServer
import java.io.File
import java.time.Duration

/** Voice feedback on a group of orders: a note recorded, played back and sent with a mood. */
@RunWith(RobolectricTestRunner::class)
class FeedbackGroupActivityTest {
    private val server = ShopServer.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /**
     * Moves the main looper's clock forward by millis and runs the tasks that come due; with 0 it
     * only runs the tasks already pending.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Used for both the upload URL and the read URL, so the voiceNoteUrl that is sent can be
     * compared to it; the server files the upload under "FB-1.m4a".
     */
    private val note get() = server.url() + "/upload/FB-1.m4a"

    /** The screen for one feedback that takes a voice note, with its players' notes 3 s long. */
    private fun open(preparationMillis: Int): ActivityController<FeedbackGroupActivity> {
        // Every player created after this reports a duration of 3000 ms and becomes prepared
        // preparationMillis after prepare; 0 prepares it at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, preparationMillis) }
        // Granted on the shadow application so that permission checks for RECORD_AUDIO pass.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The two order ids give the two rows the first test counts; voiceNoteEnabled is what
        // offers the audio button.
        val group = Gson().fromJson("""{"feedbacks": [{"id": "FB-1", "statement": "How were your last orders?",
            "voiceNoteEnabled": true, "voiceNoteUploadUrl": "$note", "voiceNoteReadUrl": "$note",
            "orders": ["ORD-1", "ORD-2"]}]}""", FeedbackGroup::class.java)
        return Robolectric.buildActivity(FeedbackGroupActivity::class.java,
            Intent(app, FeedbackGroupActivity::class.java).putExtra(ApplyConstants.FEEDBACK_GROUP, group)).setup()
    }

    /** Records a note: the microphone's bytes stand in for what the recorder writes. */
    private fun record(activity: FeedbackGroupActivity) {
        activity.requireViewById<View>(R.id.audioButton).performClick()
        idle()
        // The dialog is found by its tag, and its private recorder field is read through
        // reflection.
        val recordDialog = activity.supportFragmentManager.findFragmentByTag("RecordFeedbackAudio") as RecordFeedbackAudioDialog
        val recorder = ReflectionHelpers.getField<MediaRecorder>(recordDialog, "recorder")
        // The shadow recorder writes no audio, so the bytes placed at its output path are the
        // recording the activity receives and uploads.
        File(shadowOf(recorder).outputPath).writeBytes(byteArrayOf(7, 8, 9))
        (recordDialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Advances 100 ms. With a 500 ms preparation, the new player is still not prepared after
        // this, which the second test relies on.
        idle(100)
    }

    /**
     * Touches at the slider's vertical middle, with down time and event time 0 and meta state 0.
     */
    private fun touch(slider: Slider, action: Int, x: Float) =
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, slider.height / 2f, 0))

    @Test
    fun recordsPlaysBackAndSubmitsAFeedback() {
        val controller = open(0)
        val activity = controller.get()
        assertEquals("How were your last orders?", activity.requireViewById<TextView>(R.id.statementTextView).text)
        assertEquals(2, activity.requireViewById<RecyclerView>(R.id.ordersListView).adapter!!.itemCount)

        record(activity)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.voiceNoteContainer).visibility)
        // The upload runs off the main looper, so real time is polled for up to 10 s instead of
        // idling the looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (server.uploads()["FB-1.m4a"] == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertArrayEquals(byteArrayOf(7, 8, 9), server.uploads()["FB-1.m4a"])

        // Play back, then drag the slider near its end (its left in the app's right-to-left
        // layout): playback goes on from there.
        activity.requireViewById<View>(R.id.playPauseButton).performClick()
        val player = ReflectionHelpers.getField<MediaPlayer>(activity, "mediaPlayer")
        assertTrue(player.isPlaying)
        val slider = activity.requireViewById<Slider>(R.id.audioSeekbar)
        idle(100)
        // In a right-to-left layout the slider's value grows leftward, so 10% of the width from
        // the left is near the end. Either way the target is about 90% of 3000 ms, which is 2700
        // ms.
        val end = if (slider.layoutDirection == View.LAYOUT_DIRECTION_RTL) 0.1f else 0.9f
        // Down at the middle, a move to the end, then up: a drag rather than a tap, so the value
        // follows the finger.
        touch(slider, MotionEvent.ACTION_DOWN, slider.width * 0.5f)
        touch(slider, MotionEvent.ACTION_MOVE, slider.width * end)
        touch(slider, MotionEvent.ACTION_UP, slider.width * end)
        idle()
        // Above 2000 ms means the seek to about 2700 ms took effect, and playback is still
        // running.
        assertTrue(player.currentPosition > 2000)
        assertTrue(player.isPlaying)

        // Rate and send.
        activity.requireViewById<View>(R.id.goodMoodButton).performClick()
        activity.requireViewById<EditText>(R.id.feedbackEditText).setText("Fresh stock, on time")
        activity.requireViewById<View>(R.id.confirmButton).performClick()
        idle()
        val sent = FirebaseFirestore.getInstance().collection("feedbacks").document("FB-1").get().result
        // The good mood button is sent as rating 2; Firestore returns whole numbers as Long, hence
        // 2L.
        assertEquals(2L, sent.get("rating"))
        assertEquals("Fresh stock, on time", sent.get("comment"))
        assertEquals(note, sent.get("voiceNoteUrl"))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("FeedbackSubmission"))
        // Runs the finishing lifecycle so the activity's player and dialogs are released before
        // the next test.
        controller.pause().stop().destroy()
    }

    @Test
    fun aNoteNotYetReadyIgnoresPlayAndTheSliderAndEachNewNoteOrLeavingReleasesItsPlayer() {
        // A 500 ms preparation means the play click and the slider touches below reach a player
        // that is not yet prepared.
        val controller = open(500)
        val activity = controller.get()
        record(activity)
        val first = ReflectionHelpers.getField<MediaPlayer>(activity, "mediaPlayer")
        activity.requireViewById<View>(R.id.playPauseButton).performClick()
        val slider = activity.requireViewById<Slider>(R.id.audioSeekbar)
        touch(slider, MotionEvent.ACTION_DOWN, slider.width * 0.5f)
        touch(slider, MotionEvent.ACTION_UP, slider.width * 0.5f)
        // Neither the play click nor the tap on the slider started the unprepared player.
        assertFalse(first.isPlaying)

        // 600 ms is past the 500 ms preparation, so the first player is ready before the second
        // note is recorded.
        idle(600)
        record(activity)
        // Recording a new note releases the previous player, leaving it in END, and a new player
        // replaces it in mediaPlayer.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        val second = ReflectionHelpers.getField<MediaPlayer>(activity, "mediaPlayer")
        controller.pause().stop().destroy()
        // Destroying the activity releases the player that is current at that point as well.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).state)
    }

    @Test
    fun aGroupWithNoFeedbacksClosesTheScreen() {
        val empty = Gson().fromJson("""{"feedbacks": []}""", FeedbackGroup::class.java)
        val activity = Robolectric.buildActivity(FeedbackGroupActivity::class.java,
            Intent(app, FeedbackGroupActivity::class.java).putExtra(ApplyConstants.FEEDBACK_GROUP, empty)).setup().get()
        // An empty feedbacks list makes the activity finish itself during setup.
        assertTrue(activity.isFinishing)
    }
}
