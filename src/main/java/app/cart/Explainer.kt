package app.cart

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only audioHelp may be null; every other property is non-nullable.
 */
data class Explainer(
    @c_2("title") val title : String,
    @c_2("subtitle_html") val subtitleHtml : String,
    @c_2("footnote_html") val footnoteHtml : String,
    @c_2("audio_help") val audioHelp : AudioHelp?,
    @c_2("rows") val rows : List<CoinExplainerRow>,
)
