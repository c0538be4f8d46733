package app.network.routes

import app.cart.FailureInfo

/**
 * A Throwable so it can pass through error callbacks; showError handles it apart from other
 * errors.
 */
data class StatusOkNoSuccess(val failureInfo: FailureInfo) : Throwable() {
    companion object {


        /**
         * These are exact, case-sensitive matches on the type string.
         */
        @JvmStatic
        fun isPlaceHolderImage(type: String) : Boolean{
            return type == "place_holder_image"
        }

        @JvmStatic
        fun isPlaceHolderText(type: String) : Boolean {
            return type == "place_holder_text"
        }

        @JvmStatic
        fun isPlaceHolderTextWithAction(type: String) : Boolean {
            return type == "place_holder_text_with_action"
        }

    }
}
