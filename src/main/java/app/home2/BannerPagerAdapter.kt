/*
 * Supplies one centre-cropped ImageView per banner of a BannerListItem to a ViewPager.
 * instantiateItem builds the view, loads its image, adds it to the container and returns the view
 * itself as the page key. isViewFromObject then matches pages by identity, and destroyItem removes
 * that same view.
 */
package app.home2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.cart.BannerListItem
import app.device.ImageLoader
import analytics.EventLogger
import app.functions.Listener
import app.items.ListItem

internal class BannerPagerAdapter constructor(private val context: Context,
                                              private val data: BannerListItem,
                                              private val onClickListener: Listener<in ListItem, Unit>) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return data.banners.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.load(context,
                data.banners[position].getImageResolvedUrl(context),
                imageView)
        container.addView(imageView)
        // Only clickable banners get a listener. A click logs an analytics event and then passes
        // the whole BannerListItem, not the single banner, to onClickListener.
        if (data.banners[position].clickable) {
            imageView.setOnClickListener {
                EventLogger.getInstance(context).logPressCoinProgramBanner()
                onClickListener.invoke(data)
            }
        }
        return imageView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
