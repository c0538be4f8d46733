/*
 * Gson-mapped summary with an optional title and its list of MonthlySummaryRow entries.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class MonthlySummary(
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("rows") val rows: List<MonthlySummaryRow>
)
