/*
 * Binds a BannerListItem to an auto-scrolling pager with a dot indicator. Each bind builds a new
 * BannerPagerAdapter and sets it on the pager, restarting auto-scroll.
 */
package app.home2

import android.content.Context
import android.view.View
import app.cart.BannerListItem
import app.functions.Listener
import app.items.ListItem
import com.braveria.braveria.R
import me.relex.circleindicator.CircleIndicator
import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager

class BannerViewHolder internal constructor(itemView: View, context: Context, private val onClickListener: Listener<in ListItem, Unit>) :
    BaseViewHolder<BannerListItem>(itemView, context) {
    private val pager = itemView.findViewById<AutoScrollViewPager>(R.id.bannersPager)!!
    private val indicator = itemView.findViewById<CircleIndicator>(R.id.bannersIndicator)!!
    override fun onBind(data: BannerListItem) {
        val adapter = BannerPagerAdapter(context, data, onClickListener)
        pager.adapter = adapter
        // Keeping as many offscreen pages as there are banners holds every banner view alive.
        pager.offscreenPageLimit = data.banners.size
        // This index is one past the last page, so ViewPager clamps it: with 3 banners it lands on
        // page 2.
        pager.currentItem = data.banners.size
        pager.direction = AutoScrollViewPager.Direction.LEFT
        pager.interval = 10000
        pager.startAutoScroll(10000)
        indicator.setViewPager(pager)
        // With zero or one banner the indicator is removed from layout.
        indicator.visibility = if (adapter.count > 1) View.VISIBLE else View.GONE
    }
}
