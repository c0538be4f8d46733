package app.cart

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both texts are HTML, and the coin icon URL may be null.
 */
data class CoinExplainerRow(
    @c_2("primary_text_html") val primaryTextHtml: String,
    @c_2("secondary_text_html") val secondaryTextHtml: String,
    @c_2("coin_icon_url") val coinIconUrl: String?
)
