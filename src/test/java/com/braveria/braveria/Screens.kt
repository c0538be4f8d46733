package com.braveria.braveria

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The host's part: starts activities as Android does when they are asked for, and shows a screen
 * the way a person sees it, its visible texts printed and its pixels saved under target/screens
 * (the calling class needs @GraphicsMode(NATIVE) for real pixels).
 */
object Screens {

    /** Launches the launcher activity that the manifest names. */
    fun launch(): ActivityController<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /**
     * Starts the activity asked for last, from any context, leaving [from] stopped behind it, or
     * destroyed when it finished or the new one clears its task; null when none was asked for.
     */
    fun follow(from: ActivityController<out Activity>): ActivityController<out Activity>? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        from.pause().stop()
        if (from.get().isFinishing || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) from.destroy()
        return start(intent)
    }

    private fun start(intent: Intent): ActivityController<out Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()

    /** Prints the texts a person sees on the activity and its open dialogs, and saves its screenshot. */
    fun show(activity: Activity, name: String = activity.javaClass.simpleName) {
        println("== $name")
        texts(activity.window.decorView).forEach { println("   $it") }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            texts(dialog.window!!.decorView).forEach { println("   [dialog] $it") }
        }
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }

    /** Texts (or hints of empty fields) of the views that are shown and not scrolled or clipped away. */
    private fun texts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // As drawn: capitalised or masked where the view transforms its text
        view is TextView -> listOfNotNull(view.text.takeIf { it.isNotBlank() }
            ?.let { view.transformationMethod?.getTransformation(it, view) ?: it }?.toString() ?: view.hint?.toString())
        else -> emptyList()
    }
}
