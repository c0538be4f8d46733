package app.cart

import app.items.ListItem
import w8.c_2

/**
 * Only the four text and colour fields have defaults. iconUrl and primaryFocused must always be
 * passed.
 */
data class Detail(
    @c_2("primary_text_html") var primaryTextLabel: String? = null,
    @c_2("primary_text_bg_color") var primaryTextBgColor: String? = null,
    @c_2("secondary_text_html") var secondaryTextLabel: String? = null,
    @c_2("secondary_text_bg_color") var secondaryTextBgColor: String? = null,
    @c_2("detail_icon_url") var iconUrl: String?,
    @c_2("is_primary_focused") var primaryFocused: Boolean
) : BaseListItem(), ListItem {

    override fun getItemViewType(): Int = 5

    /**
     * Always false, so this row always counts as changed.
     */
    override fun isContentSame(item: ListItem): Boolean = false

}
