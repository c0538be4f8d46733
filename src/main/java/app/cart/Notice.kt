/*
 * Gson notice whose type sets its look: warn gets pippin and a warning icon, and any other type
 * gets hawkesBlue and an info icon.
 */
package app.cart

import com.braveria.braveria.R
import java.util.Locale
import com.google.gson.annotations.SerializedName

data class Notice(
  @SerializedName("type")
  val type: String,
  @SerializedName("text") val text: String
) {

  private fun isNoticeWarningType(): Boolean {
    // Lowercasing with the English locale lets WARN or Warn match under any device locale.
    return "warn" == type.lowercase(Locale.ENGLISH)
  }

  fun getBackgroundColorRes(): Int {
    return if (isNoticeWarningType()) {
      R.color.pippin
    } else {
      R.color.hawkesBlue
    }
  }

  fun getIconDrawableRes(): Int {
    return if (isNoticeWarningType()) {
      R.drawable.ic_notice_warn
    } else {
      R.drawable.ic_notice_info
    }
  }
}
