/*
 * Holds one explainer row read by Gson: two HTML text fields and an icon URL typed as nullable.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class CoinExplainerRow(
    @SerializedName("primary_text_html") val primaryTextHtml: String,
    @SerializedName("secondary_text_html") val secondaryTextHtml: String,
    @SerializedName("coin_icon_url") val coinIconUrl: String?
)
