package push

/**
 * A rich-feed push as stored for MainActivity (AppPrefs' shipping info): what it shows and where
 * it leads.
 */
data class PushPayload(
    val id: String?,
    val title: String?,
    val body: String?,
    val link: String?,
    val image: String?,
    val isPopup: Boolean
)
