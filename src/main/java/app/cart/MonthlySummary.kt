package app.cart

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The title may be null, but rows must always be a list.
 */
data class MonthlySummary(
    @field:JsonFieldName("title") val title: String?,
    @field:JsonFieldName("rows") val rows: List<MonthlySummaryRow>
)
