package push

/**
 * A rich-feed or podcast push as stored for MainActivity (AppPrefs' rich-feed payload): what its
 * notification shows and where a tap leads. The four targets are read in the order
 * MainViewModel.dispatchNavigation takes them: title is the search query, body the SKU to add to
 * the cart, link the category and image the web address; id is the feed's nickname for the logs.
 */
data class PushPayload(
    val id: String?,
    val title: String?,
    val body: String?,
    val link: String?,
    val image: String?,
    val isPopup: Boolean,
    val notificationTitle: String?,
    val notificationText: String?
)
