package app.cart

import w8.c_2

/**
 * A row always has a start cell; the end cell may be absent.
 */
data class MonthlySummaryRow(
  @c_2("start_cell")
  val startCell: MonthlySummaryCell,
  @c_2("end_cell")
  val endCell: MonthlySummaryCell?
)
