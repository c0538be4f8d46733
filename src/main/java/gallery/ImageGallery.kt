/*
 * Builder gathers the items, the loader, an optional overlay and an origin view. show() puts a
 * pager into a black full-screen dialog with the overlay above it, and the returned handle's
 * close() dismisses that dialog. The adapter makes one ZoomableImageView per position and removes
 * it when the page is destroyed. Each view keeps a Matrix and a scale factor in step, changes them
 * from gestures, pulls the edges back in, and draws through the matrix.
 */
package gallery

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import com.braveria.braveria.main.imageviewer.MultiTouchViewPager

/**
 * A full-screen gallery of zoomable images: one page per item of data, each filled by
 * imageLoader, with the attached overlay view drawn on top. The first page starts from the
 * picture of the image view it was opened from while its own image loads.
 */
class ImageGallery<T> private constructor(private val dialog: Dialog) {

    fun close() = dialog.dismiss()

    class Builder<T>(
        private val context: Context,
        private val data: List<T>,
        private val imageLoader: (ImageView, T) -> Unit,
    ) {
        private var overlayView: View? = null
        private var origin: ImageView? = null

        fun attach(overlay: View) = apply { overlayView = overlay }

        fun into(origin: ImageView) = apply { this.origin = origin }

        fun show(): ImageGallery<T> {
            val pager = MultiTouchViewPager(context, null)
            pager.adapter = ZoomPagerAdapter()
            val content = FrameLayout(context).apply {
                setBackgroundColor(Color.BLACK)
                addView(pager)
                // Added after the pager, so it is drawn on top of the pages.
                overlayView?.let { addView(it) }
            }
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.setContentView(content)
            dialog.show()
            return ImageGallery(dialog)
        }

        private inner class ZoomPagerAdapter : PagerAdapter() {
            override fun getCount() = data.size

            /**
             * instantiateItem returns the page view itself as its key, so identity is the test.
             */
            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = ZoomableImageView(context)
                // Only page 0 borrows the origin's drawable; the loader runs right after and may
                // replace it.
                if (position == 0) page.setImageDrawable(origin?.drawable)
                imageLoader(page, data[position])
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
    }

    /**
     * Pinch to zoom between 1x and 4x, drag while zoomed, double tap to zoom in and out. While
     * zoomed the pager may not take the gesture for a swipe.
     */
    private class ZoomableImageView(context: Context) : AppCompatImageView(context) {
        private val zoom = Matrix()
        /**
         * The zoom already applied by the matrix, held in [1, 4]; zoomBy scales the matrix by the
         * ratio of new to old.
         */
        private var scale = 1f

        private val scaleDetector = ScaleGestureDetector(context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
                    return true
                }
            })

        private val gestureDetector = GestureDetector(context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
                    if (scale <= 1f) return false
                    // dx and dy are the distance scrolled since the last event, so they are
                    // negated to move the picture with the finger.
                    zoom.postTranslate(-dx, -dy)
                    applyZoom()
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // When zoomed in, the factor 1 / scale lands exactly on 1x (2.5 * 0.4 = 1); at
                    // 1x it doubles to 2x.
                    zoomBy(if (scale > 1f) 1f / scale else 2f, e.x, e.y)
                    return true
                }
            })

        init {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            scaleDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)
            // Set afresh on each event: at 1x with one finger the pager may intercept and swipe;
            // while zoomed or pinching, it may not.
            parent?.requestDisallowInterceptTouchEvent(scale > 1f || event.pointerCount > 1)
            return true
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            zoom.reset()
            scale = 1f
            applyZoom()
        }

        private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
            // Clamped first, then applied as a ratio: at 3x a factor of 2 gives 6, clamped to 4,
            // so the matrix is scaled by 4 / 3 about the focus.
            val next = (scale * factor).coerceIn(1f, 4f)
            zoom.postScale(next / scale, next / scale, focusX, focusY)
            scale = next
            applyZoom()
        }

        /** Keeps the zoomed picture over the whole view, so no edge is dragged inside it. */
        private fun applyZoom() {
            val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
            // Mapping the view's rectangle through the matrix gives where the picture's edges now
            // lie; in a 100 px wide view dragged at 2x to left = 20, right = 220, so dx = -20
            // pulls the left edge back to 0.
            zoom.mapRect(bounds)
            val dx = when {
                bounds.left > 0 -> -bounds.left
                bounds.right < width -> width - bounds.right
                else -> 0f
            }
            val dy = when {
                bounds.top > 0 -> -bounds.top
                bounds.bottom < height -> height - bounds.bottom
                else -> 0f
            }
            zoom.postTranslate(dx, dy)
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            // save() and restore() keep the zoom from reaching later drawing on this canvas.
            canvas.save()
            canvas.concat(zoom)
            super.onDraw(canvas)
            canvas.restore()
        }
    }
}
