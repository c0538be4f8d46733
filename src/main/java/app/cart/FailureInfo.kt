package app.cart

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Failure payload taken from the "type" and "data" keys; both fields are mutable.
 */
data class FailureInfo(
    @field:JsonFieldName("type") var type: String,
    @field:JsonFieldName("data") var data: String
)
