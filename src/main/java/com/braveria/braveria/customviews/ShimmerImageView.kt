/*
 * Compound frame layout holding a loaded image, a placeholder image and a shimmer container, all
 * inflated from its own layout. The placeholder drawable comes from the placeholder XML attribute
 * or, when that is absent, from a default resource. Loading is delegated to ImageLoader, either
 * plainly or with a success callback.
 */
package com.braveria.braveria.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.braveria.braveria.R
import app.device.ImageLoader

class ShimmerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public so that callers can reach the loaded image view directly.
     */
    lateinit var imageView: ImageView
    private lateinit var placeholderImageView: ImageView
    private lateinit var placeholderContainer: ShimmerFrameLayout
    private lateinit var rootView: View
    /**
     * Set from XML attributes before inflation, then overwritten with whichever drawable is
     * finally shown.
     */
    private var placeholderDrawable: Drawable? = null

    init {
        // Order matters: applyAttributes must fill placeholderDrawable before inflateLayout reads
        // it.
        applyAttributes(context, attrs)
        inflateLayout()
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ShimmerImageView
        )

        // Null when the attribute is not set in XML.
        placeholderDrawable = typedArray.getDrawable(R.styleable.ShimmerImageView_placeholder)

        typedArray.recycle()
    }

    private fun inflateLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = inflater.inflate(R.layout.shimmer_image_view, this)

        imageView = rootView.findViewById(R.id.imageView)!!
        placeholderImageView = rootView.findViewById(R.id.placeholderImageView)!!
        placeholderContainer = rootView.findViewById(R.id.placeholderContainer)!!

        // Falls back to the default drawable when no placeholder attribute is set
        val drawable = placeholderDrawable
        if (drawable == null) {
            setPlaceholderImage(R.drawable.image_placeholder)
        } else {
            setPlaceholderImage(drawable)
        }
    }

    /**
     * If the resource does not resolve to a drawable, the placeholder is left unchanged.
     */
    private fun setPlaceholderImage(resId: Int) {
        ContextCompat.getDrawable(context, resId)?.let { drawable ->
            setPlaceholderImage(drawable)
        }
    }

    private fun setPlaceholderImage(drawable: Drawable) {
        placeholderDrawable = drawable
        placeholderImageView.setImageDrawable(placeholderDrawable)
    }

    fun loadImage(resolvedImageUrl: String) {
        ImageLoader.loadWithPlaceholder(context, resolvedImageUrl, imageView, placeholderContainer)
    }

    /**
     * onSuccess goes to ImageLoader unchanged; when it runs is decided there.
     */
    fun loadImageWithCallback(resolvedImageUrl: String, onSuccess: () -> Unit) {
        ImageLoader.loadWithCallback(
            context, resolvedImageUrl, imageView, placeholderContainer,
            onSuccess
        )
    }

    companion object
}
