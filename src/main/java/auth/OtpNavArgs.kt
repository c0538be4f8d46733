package auth

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The code page's argument: the +92 phone number the code was sent to (see
 * EnterPhonePageDirections).
 */
data class OtpNavArgs(val phoneNumber: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpNavArgs =
            OtpNavArgs(requireNotNull(bundle.getString("phoneNumber")) { "Required argument \"phoneNumber\" is missing" })
    }
}
