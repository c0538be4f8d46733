/*
 * Loads remote images into ImageViews with Glide, and every request gets a 20-second timeout and a
 * 500 ms cross-fade. The variants differ only in what surrounds the load: a shimmer placeholder,
 * sometimes with a caption, that stays until the first drawable arrives, or a success callback.
 * Each request starts from glideWithTimeout, which also makes the same timeout the request
 * manager's default.
 */
package app.device

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout

object ImageLoader {
    @JvmStatic
    fun loadWithShimmer(
        context: Context,
        url: String,
        imageView: ImageView,
        placeholder: ShimmerFrameLayout,
        textView: TextView,
        text: String
    ) {
        // The caption and shimmer are shown before the request starts, so they cover the view
        // until a drawable is ready.
        textView.text = text
        textView.visibility = View.VISIBLE
        placeholder.visibility = View.VISIBLE

        // The per-request timeout repeats the manager default set in glideWithTimeout.
        glideWithTimeout(context)
            .load(url)
            .apply(RequestOptions().timeout(20_000))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .listener(object : RequestListener<Drawable> {
                // On failure nothing is hidden, so the caption and shimmer stay on screen over the
                // empty view.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Both overlays are hidden only on success, and returning false still lets
                    // Glide set the drawable with the cross-fade.
                    textView.visibility = View.INVISIBLE
                    placeholder.visibility = View.INVISIBLE
                    return false
                }
            })
            .into(imageView)
    }

    @JvmStatic
    fun loadWithPlaceholder(
        context: Context,
        url: String,
        imageView: ImageView,
        placeholder: ShimmerFrameLayout
    ) {
        // Same flow as loadWithShimmer without the caption: the shimmer shows until a drawable is
        // ready and stays if the load fails.
        placeholder.visibility = View.VISIBLE
        glideWithTimeout(context)
            .load(url)
            .apply(RequestOptions().timeout(20_000))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    placeholder.visibility = View.INVISIBLE
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * Plain load with no placeholder handling or listener.
     */
    fun load(context: Context, url: String, imageView: ImageView) {
        glideWithTimeout(context)
            .load(url)
            .apply(RequestOptions().timeout(20_000))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(imageView)
    }

    /**
     * Like loadWithPlaceholder, but the shared ImageLoadListener also runs onSuccess when a
     * drawable is ready.
     */
    fun loadWithCallback(
        context: Context,
        url: String,
        imageView: ImageView,
        placeholder: ShimmerFrameLayout,
        onSuccess: () -> Unit
    ) {
        placeholder.visibility = View.VISIBLE
        glideWithTimeout(context)
            .load(url)
            .apply(RequestOptions().timeout(20_000))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .listener(ImageLoadListener(onSuccess, placeholder))
            .into(imageView)
    }

    /**
     * Scopes Glide to the given context's lifecycle and makes a 20-second timeout the default for
     * requests from the returned manager.
     */
    fun glideWithTimeout(context: Context): RequestManager {
        return Glide.with(context)
            .applyDefaultRequestOptions(RequestOptions().timeout(20_000))
    }
}
