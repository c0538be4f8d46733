/*
 * A single Robolectric test walks RegisterActivity through its pages. It types into editText, taps
 * submit, and checks which fragment fills contentFrame. It then reads the Firestore
 * applicationForms document stored under the user's phone number. Last, it taps yes and expects
 * ApplyActivity to start and RegisterActivity to finish.
 */
package com.braveria.braveria.register

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.data.AppPrefs
import com.braveria.braveria.R
import com.braveria.braveria.apply.ApplyActivity
import com.braveria.braveria.model.ApplicationModel
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The registration pages: the user's name, the outlet's name, then the outlet's location. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    @Test
    fun walksTheNamePagesThenTheLocationOpensTheApplyFlow() {
        // The form document read later is keyed by this phone number.
        AppPrefs.setUser(ApplicationModel().apply { phoneNumber = "+923001112233" })
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        fun page() = activity.supportFragmentManager.findFragmentById(R.id.contentFrame)!!
        fun submit(text: String) {
            activity.requireViewById<EditText>(R.id.editText).setText(text)
            activity.requireViewById<View>(R.id.submitButton).performClick()
            // Runs the fragment transaction and other work queued by the submit, so page() shows
            // the page that follows.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // A name of only spaces is refused: the page stays the same and the error text shows.
        submit("  ")
        assertTrue(page() is UserNameFragment)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.errorTextView).visibility)
        submit("Asad")
        assertTrue(page() is OutletNameFragment)
        submit("Asad General Store")
        assertTrue(page() is OutletLocationFragment)
        // getResult throws if the task is not complete, so this reads the saved form at once, with
        // no wait.
        val form = FirebaseFirestore.getInstance().collection("applicationForms").document("+923001112233").get().result
        assertEquals("Asad", form.get("firstName"))
        assertEquals("Asad General Store", form.get("storeName"))

        activity.requireViewById<View>(R.id.yesButton).performClick()
        assertEquals(ApplyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
