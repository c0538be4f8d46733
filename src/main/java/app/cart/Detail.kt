/*
 * Holds a detail row of primary and secondary HTML text with background colours, an icon URL and a
 * focus flag, annotated for both Moshi and Gson so that either maps the same snake_case keys.
 */
package app.cart

import app.items.ItemViewType
import app.items.ListItem
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * The four text fields default to null and may be left out; iconUrl and primaryFocused have no
 * default and must be passed.
 */
data class Detail(
    @Json(name = "primary_text_html")
    @SerializedName("primary_text_html") var primaryTextLabel: String? = null,
    @Json(name = "primary_text_bg_color")
    @SerializedName("primary_text_bg_color") var primaryTextBgColor: String? = null,
    @Json(name = "secondary_text_html")
    @SerializedName("secondary_text_html") var secondaryTextLabel: String? = null,
    @Json(name = "secondary_text_bg_color")
    @SerializedName("secondary_text_bg_color") var secondaryTextBgColor: String? = null,
    @Json(name = "detail_icon_url")
    @SerializedName("detail_icon_url") var iconUrl: String?,
    @Json(name = "is_primary_focused")
    @SerializedName("is_primary_focused") var primaryFocused: Boolean
) : BaseListItem(), ListItem {

    override val itemViewType: Int get() = ItemViewType.DETAIL.ordinal

    override fun isContentSame(item: ListItem): Boolean = false

}
