/*
 * Gson-mapped login reply with every field nullable: a LoginStatus value, a message, an access
 * token, and phone, name and outlet details.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @field:SerializedName("login_status") val loginStatus: LoginStatus?,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("access_token") val accessToken: String?,
    @field:SerializedName("phone_number") val phoneNumber: String?,
    @field:SerializedName("full_name") val fullName: String?,
    @field:SerializedName("outlet_name") val outletName: String?,
    @field:SerializedName("outlet_code") val outletCode: String?
)
