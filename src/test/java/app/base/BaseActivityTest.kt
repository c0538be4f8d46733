package app.base

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    class Host : BaseActivity()

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    private fun shownDialog(tag: String): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle()
        return (host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    @Test
    fun callbackDialogShowsItsMessageAndCallsBackOnOk() {
        var calls = 0
        host.showDialogWithCallback("Login failed") { calls++ }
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

        host.resetDialogState()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
