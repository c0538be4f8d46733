/*
 * Mutable Gson-mapped pair of a failure type string and its data string.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class FailureInfo(
    @field:SerializedName("type") var type: String,
    @field:SerializedName("data") var data: String
)
