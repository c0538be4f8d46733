/*
 * Points as a Long plus the JSON text value, exposed as info.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class Balance(
    @field:SerializedName("points")
    val points: Long,
    @field:SerializedName("text")
    val info: String
)
