/*
 * Holds string keys and fixed values shared across the app. The preference keys name stored
 * entries, so changing a key's text leaves data saved under the old key unread.
 */
package app.device

/**
 * Preference keys, intent and state keys, and fixed settings.
 */
object ApplyConstants {
    const val packageName = "com.braveria.braveria"
    const val pageSize = 20
    const val ACTION_APPLY = "com.braveria.braveria.action.APPLY"
    const val DIALOG_PENDING_KEY = "dialog_pending"
    const val EXTRA_FORCE_LOGOUT = "force_logout"
    const val FEEDBACK_GROUP = "feedback_group"

    @JvmField
    val VIBRATE_PATTERN_FCM = longArrayOf(0, 250, 250, 250)

    // Preference keys
    const val ACCESS_TOKEN = "access_token"
    const val CART_QUANTITIES = "cart_quantities"
    const val LANGUAGE_SET = "language_set"
    const val LAUNCH_COUNT = "launch_count"
    const val OUTLET_ID = "outlet_id"
    const val SESSION_ACTIVE = "session_active"
    const val SHIPPING_INFO = "shipping_info"
    const val STORE_ID = "store_id"
    const val TENANT_ID = "tenant_id"
    const val TOUR_COMPLETED = "tour_completed"
    const val USER = "user"
    const val USER_ID = "user_id"
    const val WISHLIST_IDS = "wishlist_ids"
}
