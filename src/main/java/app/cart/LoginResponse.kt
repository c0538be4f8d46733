package app.cart

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so any may be absent; loginStatus holds a LoginStatus constant.
 */
data class LoginResponse(
    @field:JsonFieldName("login_status") val loginStatus: LoginStatus?,
    @field:JsonFieldName("message") val message: String?,
    @field:JsonFieldName("access_token") val accessToken: String?,
    @field:JsonFieldName("phone_number") val phoneNumber: String?,
    @field:JsonFieldName("full_name") val fullName: String?,
    @field:JsonFieldName("outlet_name") val outletName: String?,
    @field:JsonFieldName("outlet_code") val outletCode: String?
)
