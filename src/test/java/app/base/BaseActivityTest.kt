/*
 * Drives BaseActivity's dialog helpers on a Robolectric host and reads the resulting
 * DialogFragments back by tag. A dialog appears only after its fragment transaction runs, so each
 * test idles the main looper after a request, and shownDialog does this before its lookup.
 */
package app.base

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    /**
     * Empty subclass that lets the test create a BaseActivity.
     */
    class Host : BaseActivity()

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    private fun shownDialog(tag: String): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle()
        /**
         * The casts throw if the tag has no fragment or the dialog is not an AlertDialog, which
         * fails the test.
         */
        return (host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    @Test
    fun callbackDialogShowsItsMessageAndCallsBackOnOk() {
        var calls = 0
        host.showDialogWithCallback("Login failed") { calls++ }
        // The callback dialog is found under its message as tag.
        val dialog = shownDialog("Login failed")

        assertEquals("Login failed", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, calls)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loadingShowsTheCallersTextUntilTheDialogStateIsReset() {
        host.showBlockingLoading("You are logged in")
        val dialog = shownDialog("LoadingDialog")
        assertEquals("You are logged in", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Resetting the dialog state dismisses the loading dialog once the looper runs.
        host.resetDialogState()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun dialogsAskedForOnceTheStateIsSavedAreDropped() {
        // As a late network answer finds the activity in the background.
        val saved = Robolectric.buildActivity(Host::class.java).setup().pause().stop().saveInstanceState(Bundle()).get()
        saved.showDialog("Title", "Saved")
        saved.showConfirmDialog(null, "Confirm", "Yes", "No") {}
        saved.showDialogWithCallback("Callback") {}
        shadowOf(Looper.getMainLooper()).idle()

        // No fragment exists under any of the three tags.
        listOf("Saved", "Confirm", "Callback").forEach { assertNull(saved.supportFragmentManager.findFragmentByTag(it)) }
    }
}
