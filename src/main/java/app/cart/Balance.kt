package app.cart

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Points are held as a Long; the "text" key fills info.
 */
data class Balance(
    @field:JsonFieldName("points")
    val points: Long,
    @field:JsonFieldName("text")
    val info: String
)
