package app.cart

import w8.c_2

data class MonthlySummaryCell(
  @c_2("primary_text_html")
  val primaryTextHtml: String,
  @c_2("primary_text_pill_color")
  val primaryTextPillColor: String?,
  @c_2("secondary_text_html")
  val secondaryTextHtml: String,
  @c_2("primary_coin_icon_url")
  val primaryCoinIconUrl: String?,
  @c_2("text_override_html")
  val textOverrideHtml: String?,
  @c_2("primary_override_tajircoin_paisas")
  val primaryOverrideBraveriaCoinPaisas: Int?
) {

  /**
   * Pill mode depends only on a color being present; an empty color string still counts as pill
   * mode.
   */
  fun isPillMode() = null != primaryTextPillColor

  /**
   * Lists every constructor field, nulls printed as "null".
   */
  override fun toString(): String {
    return "MonthlySummaryCell(primaryTextHtml=$primaryTextHtml, primaryTextPillColor=$primaryTextPillColor, secondaryTextHtml=$secondaryTextHtml, primaryCoinIconUrl=$primaryCoinIconUrl, textOverrideHtml=$textOverrideHtml, primaryOverrideBraveriaCoinPaisas=$primaryOverrideBraveriaCoinPaisas)"
  }
}
