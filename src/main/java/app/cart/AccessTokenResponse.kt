package app.cart

import json.JsonFieldName

/**
 * Extends StatusResponse with the token read from the "access_token" key.
 */
data class AccessTokenResponse(
    @field:JsonFieldName("access_token") val token: String
) : StatusResponse()
