/*
 * Compound frame layout that inflates an image view, a caption and a shimmer placeholder container
 * from its own layout. setContent hands all three to ImageLoader, together with an image URL and
 * text.
 */
package com.braveria.braveria.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.braveria.braveria.R
import app.device.ImageLoader

class CategoryImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var imageView: ImageView
    private lateinit var textView: TextView
    private lateinit var placeholderContainer: ShimmerFrameLayout

    init {
        applyAttributes(context, attrs)
        inflateLayout()
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ShimmerImageView)
        typedArray.recycle()
    }

    private fun inflateLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated content to this view, so the lookups
        // below search this view's own children.
        val inflatedView: View = inflater.inflate(R.layout.category_image_view, this)

        imageView = inflatedView.findViewById(R.id.imageView)!!
        textView = inflatedView.findViewById(R.id.textView)!!
        placeholderContainer = inflatedView.findViewById(R.id.placeholderContainer)!!
    }

    fun setContent(resolvedImageUrl: String, text: String) {
        // Valid only after init has run, because all three lateinit views are passed in.
        ImageLoader.loadWithShimmer(context, resolvedImageUrl, imageView, placeholderContainer, textView, text)
    }

    companion object
}
