package util

/**
 * Null-safe string checks for Java and Kotlin callers.
 */
object StringUtils {
    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
