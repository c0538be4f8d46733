/*
 * One summary row, read by Moshi or Gson: a required start cell and an end cell that may be null.
 */
package app.cart

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class MonthlySummaryRow(
  @Json(name = "start_cell")
  @SerializedName("start_cell")
  val startCell: MonthlySummaryCell,
  @Json(name = "end_cell")
  @SerializedName("end_cell")
  val endCell: MonthlySummaryCell?
)
