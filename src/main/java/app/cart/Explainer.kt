/*
 * Gson maps a JSON object onto a title, HTML subtitle and footnote, optional audio help and a list
 * of coin explainer rows.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class Explainer(
    @SerializedName("title") val title : String,
    @SerializedName("subtitle_html") val subtitleHtml : String,
    @SerializedName("footnote_html") val footnoteHtml : String,
    @SerializedName("audio_help") val audioHelp : AudioHelp?,
    @SerializedName("rows") val rows : List<CoinExplainerRow>,
)
