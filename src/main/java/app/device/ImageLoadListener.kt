/*
 * Glide listener that, once a drawable is ready, runs a caller-supplied success callback and then
 * hides the shimmer placeholder. On failure it does neither, so the placeholder stays visible.
 */
package app.device

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val onSuccess: () -> Unit,
    private val placeholder: com.facebook.shimmer.ShimmerFrameLayout
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ) = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onSuccess()
        placeholder.visibility = View.INVISIBLE
        // Returning false, here and on failure, leaves updating the target to Glide as usual.
        return false
    }
}
