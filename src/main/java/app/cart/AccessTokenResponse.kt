/*
 * Gson-mapped reply carrying the access_token value plus StatusResponse's inherited fields.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class AccessTokenResponse(
    @field:SerializedName("access_token") val token: String
) : StatusResponse()
