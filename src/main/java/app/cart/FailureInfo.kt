package app.cart

import json.JsonFieldName

/**
 * Failure payload taken from the "type" and "data" keys; both fields are mutable.
 */
data class FailureInfo(
    @field:JsonFieldName("type") var type: String,
    @field:JsonFieldName("data") var data: String
)
