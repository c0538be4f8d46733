package app.cart

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Extends StatusResponse with the token read from the "access_token" key.
 */
data class AccessTokenResponse(
    @field:JsonFieldName("access_token") val token: String
) : StatusResponse()
