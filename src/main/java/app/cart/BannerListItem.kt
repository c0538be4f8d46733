/*
 * Wraps a Moshi-parsed list of banners as one list row of the banner view type.
 */
package app.cart

import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json

data class BannerListItem(
  @Json(name = "banners")
  val banners: List<Banner>
) : BaseListItem(), ListItem {
  override val itemViewType: Int get() {
    return ItemViewType.BANNER_ITEM.ordinal
  }

  /**
   * Returns true for any item, whatever banners either one holds.
   */
  override fun isContentSame(item: ListItem): Boolean {
    return true
  }

  override fun toString(): String {
    return "Banners(banners=$banners)"
  }
}
