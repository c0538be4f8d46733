/*
 * One cell of a monthly summary row, mapped from the same JSON keys by both Moshi and Gson. The
 * two text fields are HTML strings and are required. The pill colour, coin icon, override text and
 * override paisas are optional and may be null.
 */
package app.cart

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class MonthlySummaryCell(
  @Json(name = "primary_text_html")
  @SerializedName("primary_text_html")
  val primaryTextHtml: String,
  @Json(name = "primary_text_pill_color")
  @SerializedName("primary_text_pill_color")
  val primaryTextPillColor: String?,
  @Json(name = "secondary_text_html")
  @SerializedName("secondary_text_html")
  val secondaryTextHtml: String,
  @Json(name = "primary_coin_icon_url")
  @SerializedName("primary_coin_icon_url")
  val primaryCoinIconUrl: String?,
  @Json(name = "text_override_html")
  @SerializedName("text_override_html")
  val textOverrideHtml: String?,
  @Json(name = "primary_override_tajircoin_paisas")
  @SerializedName("primary_override_tajircoin_paisas")
  val primaryOverrideBraveriaCoinPaisas: Int?
) {

  /**
   * Pill mode is on whenever a pill colour is present, that is, non-null.
   */
  fun isPillMode() = null != primaryTextPillColor

  override fun toString(): String {
    return "MonthlySummaryCell(primaryTextHtml=$primaryTextHtml, primaryTextPillColor=$primaryTextPillColor, secondaryTextHtml=$secondaryTextHtml, primaryCoinIconUrl=$primaryCoinIconUrl, textOverrideHtml=$textOverrideHtml, primaryOverrideBraveriaCoinPaisas=$primaryOverrideBraveriaCoinPaisas)"
  }
}
