package app.cart

import com.google.gson.annotations.SerializedName as c_2
import com.squareup.moshi.Json

/**
 * A row always has a start cell; the end cell may be absent.
 */
data class MonthlySummaryRow(
  @Json(name = "start_cell")
  @c_2("start_cell")
  val startCell: MonthlySummaryCell,
  @Json(name = "end_cell")
  @c_2("end_cell")
  val endCell: MonthlySummaryCell?
)
