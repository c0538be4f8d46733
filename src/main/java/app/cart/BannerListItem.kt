package app.cart

import app.items.ItemViewType
import app.items.ListItem
import w8.c_2

data class BannerListItem(
  @c_2("banners")
  val banners: List<Banner>
) : BaseListItem(), ListItem {
  override fun getItemViewType(): Int {
    // The value is the enum ordinal, so reordering ItemViewType changes it.
    return ItemViewType.BANNER_ITEM.ordinal
  }

  override fun isContentSame(item: ListItem): Boolean {
    return true
  }

  override fun toString(): String {
    return "Banners(banners=$banners)"
  }
}
