package app.network.routes

import app.cart.FailureInfo

/**
 * A Throwable so it can pass through error callbacks; showError handles it apart from other
 * errors. Its message is the text the server gave for the failure.
 */
data class FailureException(val failureInfo: FailureInfo) : Throwable(failureInfo.data) {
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
