/*
 * Wraps PrefsStore with typed static getters and setters, each tied to one ApplyConstants key,
 * plus one Firebase Remote Config lookup for the minimum add-to-cart quantity. Objects such as the
 * user, the push payload, cart quantities and the string list are written with putObject and read
 * with getObject. The user and payload getters send read failures to Crashlytics and return null
 * instead of throwing. clearSession uses the setters to write null or default values over the
 * signed-in state.
 */
package app.data;

import app.device.ApplyConstants;
import app.device.PrefsStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.braveria.braveria.model.ApplicationModel;

import push.PushPayload;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AppPrefs {
    public static boolean isSessionActive() {
        return PrefsStore.getBoolean(ApplyConstants.SESSION_ACTIVE, false);
    }

    /**
     * Reads the flag under LANGUAGE_SET, the key setPodcastUnseen writes, and gives false when
     * nothing is stored.
     */
    public static boolean isPodcastUnseen() {
        return PrefsStore.getBoolean(ApplyConstants.LANGUAGE_SET, false);
    }

    /**
     * Stays 0 until incrementLaunchCount first runs, and goes back to 0 after resetLaunchCount or
     * clearSession.
     */
    public static int getLaunchCount() {
        return PrefsStore.getInt(ApplyConstants.LAUNCH_COUNT, 0);
    }

    /**
     * log out
     */
    public static void clearSession() {
        // Each setter is handed null, the launch count goes to 0 and the tour flag to false.
        // SESSION_ACTIVE, TENANT_ID and LANGUAGE_SET are not written here.
        setUserId(null);
        setOutletId(null);
        setRecentSearches(null);
        setStoreId(null);
        setRichFeedPayload(null);
        setUser(null);
        setAccessToken(null);
        resetLaunchCount();
        setCartQuantities(null);
        PrefsStore.putBoolean(ApplyConstants.TOUR_COMPLETED, false);
    }

    public static String getAccessToken() {
        return PrefsStore.getStringOrDefault(ApplyConstants.ACCESS_TOKEN, null);
    }

    public static ApplicationModel getUser() {
        // Stays null when deserialization throws, so callers get the same null for a missing user
        // and an unreadable one.
        ApplicationModel model = null;
        try {
            model = PrefsStore.getObject(ApplyConstants.USER, ApplicationModel.class);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return model;
    }

    public static Map<String, Long> getCartQuantities() {
        //noinspection unchecked
        Map<String, Double> map = PrefsStore.getObject(ApplyConstants.CART_QUANTITIES, Map.class);
        // Collections.emptyMap is immutable, so a caller must copy it before adding entries, while
        // the map built below is a mutable HashMap.
        if (map == null) {
            return Collections.emptyMap();
        }
        // Stored numbers come back as Double and longValue drops any fraction, so 3.0 becomes 3
        // and 2.9 becomes 2.
        Map<String, Long> longKeyMap = new HashMap<>();
        for (Map.Entry<String, Double> entry : map.entrySet()) {
            longKeyMap.put(entry.getKey(), entry.getValue().longValue());
        }

        return longKeyMap;
    }

    public static String getStoreId() {
        return PrefsStore.getString(ApplyConstants.STORE_ID);
    }

    public static int getMinAddToCartQuantity() {
        // Reads the remote value with no local default and narrows the long to int, which keeps
        // only its low 32 bits.
        return (int) FirebaseRemoteConfig.getInstance().getLong("braveria_min_add_to_cart_sku_quantity");
    }

    public static String getOutletId() {
        return PrefsStore.getString(ApplyConstants.OUTLET_ID);
    }

    public static String getPodcastNickname() {
        return PrefsStore.getString(ApplyConstants.TENANT_ID);
    }

    public static PushPayload getRichFeedPayload() {
        PushPayload model = null;
        try {
            // Reads the SHIPPING_INFO key and, as in getUser, returns null after recording a
            // deserialization failure.
            model = PrefsStore.getObject(ApplyConstants.SHIPPING_INFO, PushPayload.class);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return model;
    }

    /**
     * Reads the list under WISHLIST_IDS with an unchecked cast, so element types are not checked
     * here.
     */
    public static List<String> getRecentSearches() {
        //noinspection unchecked
        return (List<String>) PrefsStore.getObject(ApplyConstants.WISHLIST_IDS, List.class);
    }

    public static String getUserId() {
        return PrefsStore.getString(ApplyConstants.USER_ID);
    }

    public static void incrementLaunchCount() {
        // Starting from the default 0, the first call stores 1 and the next one 2.
        int currentCount = getLaunchCount();
        PrefsStore.putInt(ApplyConstants.LAUNCH_COUNT, currentCount + 1);
    }

    public static boolean isTourCompleted() {
        return PrefsStore.getBoolean(ApplyConstants.TOUR_COMPLETED, false);
    }

    public static void resetLaunchCount() {
        PrefsStore.putInt(ApplyConstants.LAUNCH_COUNT, 0);
    }

    /**
     * getCartQuantities turns the values back from Double to Long when reading.
     */
    public static void setCartQuantities(Map<String, Long> cartQuantities) {
        PrefsStore.putObject(ApplyConstants.CART_QUANTITIES, cartQuantities);
    }

    public static void setAccessToken(String accessToken) {
        PrefsStore.putString(ApplyConstants.ACCESS_TOKEN, accessToken);
    }

    public static void setUser(ApplicationModel user) {
        PrefsStore.putObject(ApplyConstants.USER, user);
    }

    public static void markTourCompleted() {
        PrefsStore.putBoolean(ApplyConstants.TOUR_COMPLETED, true);
    }

    public static void setStoreId(String storeId) {
        PrefsStore.putString(ApplyConstants.STORE_ID, storeId);
    }

    /* Session management*/
    public static void setSessionActive(boolean isActive) {
        PrefsStore.putBoolean(ApplyConstants.SESSION_ACTIVE, isActive);
    }

    public static void setOutletId(String outletId) {
        PrefsStore.putString(ApplyConstants.OUTLET_ID, outletId);
    }

    public static void setPodcastNickname(String nickname) {
        PrefsStore.putString(ApplyConstants.TENANT_ID, nickname);
    }

    public static void setRichFeedPayload(PushPayload payload) {
        PrefsStore.putObject(ApplyConstants.SHIPPING_INFO, payload);
    }

    public static void setRecentSearches(List<String> recentSearches) {
        PrefsStore.putObject(ApplyConstants.WISHLIST_IDS, recentSearches);
    }

    public static void setPodcastUnseen(boolean unseen) {
        PrefsStore.putBoolean(ApplyConstants.LANGUAGE_SET, unseen);
    }

    public static void setUserId(String currentUserId) {
        PrefsStore.putString(ApplyConstants.USER_ID, currentUserId);
    }
}
