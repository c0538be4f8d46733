/*
 * Sends the app's analytics events to Firebase Analytics through one shared logger object.
 * getInstance builds that object on the first call and hands the same one to every later caller,
 * so it must be called before any logging method. Each named method puts its arguments into a
 * Bundle under fixed keys and passes the bundle, with a fixed event name, to logEvent. logEvent is
 * the only call into the SDK. The only state is the static instance and the FirebaseAnalytics
 * object it holds.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import app.cart.Podcast;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EventLogger {
    /**
     * Static, so every caller of getInstance shares one logger for the life of the process. It
     * stays null until the first getInstance call and is never cleared afterwards.
     */
    private static EventLogger instance = null;

    /**
     * Set once in the constructor and used by logEvent for every event. getFirebaseAnalytics
     * returns this same object to code that needs the SDK directly.
     */
    private final FirebaseAnalytics firebaseAnalytics;

    /**
     * Private, so a logger can be built only through getInstance.
     */
    private EventLogger(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Returns the shared logger and builds it on the first call. Only the context given on that
     * first call is used. Later calls return the existing instance and ignore the context they
     * pass.
     */
    public static EventLogger getInstance(Context context) {
        // A null field means no logger has been built yet, so this branch runs only on the first
        // call.
        if (instance == null) {
            instance = new EventLogger(context);
        }
        return instance;
    }

    /**
     * Passes a null bundle, so the event carries only its name. The button, tab and status events
     * below that have no details to attach use this path.
     */
    private void logSimpleEvent(String event) {
        logEvent(event, null);
    }

    // Auth
    public void logStartAuthLoginButton(String sessionId) {
        // The session id is the only parameter. Every auth event below that takes a session uses
        // the same "session_id" key, so events from one session can be grouped by it.
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        logEvent("start_auth_login_button", bundle);
    }

    /**
     * Records a login result with three string parameters, each put as given, including null. The
     * result goes under "login_state", while the three button events below use the key "state".
     */
    public void logLoginResponse(String sessionId, String phoneNumber, String loginState) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        bundle.putString("phone_number", phoneNumber);
        bundle.putString("login_state", loginState);

        logEvent("login_response", bundle);
    }

    /**
     * Carries no parameters, unlike the other auth events, so this event cannot be tied to a
     * session or phone number.
     */
    public void logPressCancelButton() {
        logSimpleEvent("press_cancel_button");
    }

    public void logStartAuthApplyButton(String sessionId) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        logEvent("start_auth_apply_button", bundle);
    }

    /**
     * Same three parameters as logLoginButton and logOtpResendButton. Only the event name tells
     * these three apart.
     */
    public void logAuthEnterPhoneNumberButton(String sessionId, String phoneNumber, String state) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        bundle.putString("phone_number", phoneNumber);
        bundle.putString("state", state);
        logEvent("auth_enter_phone_number_button", bundle);
    }

    public void logLoginButton(String sessionId, String phoneNumber, String state) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        bundle.putString("phone_number", phoneNumber);
        bundle.putString("state", state);
        logEvent("login_button", bundle);
    }

    public void logOtpResendButton(String sessionId, String phoneNumber, String state) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        bundle.putString("phone_number", phoneNumber);
        bundle.putString("state", state);
        logEvent("otp_resend_button", bundle);
    }

    /**
     * The resend flag is stored as a boolean, so the event shows whether the failed request was a
     * resend. logRequestOtpSuccess sends the same shape under its own name.
     */
    public void logRequestOtpError(String sessionId, String phoneNumber, boolean resend) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        bundle.putString("phone_number", phoneNumber);
        bundle.putBoolean("resend", resend);
        logEvent("request_otp_error", bundle);
    }

    public void logRequestOtpSuccess(String sessionId, String phoneNumber, boolean resend) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        bundle.putString("phone_number", phoneNumber);
        bundle.putBoolean("resend", resend);
        logEvent("request_otp_success", bundle);
    }

    /**
     * Back presses on the phone and OTP pages carry only the session id. Each page has its own
     * event name rather than a page parameter.
     */
    public void logBackPressEnterPhonePage(String sessionId) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        logEvent("back_press_enter_phone_page", bundle);
    }

    public void logBackPressEnterOtpPage(String sessionId) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        logEvent("back_press_enter_otp_page", bundle);
    }

    /**
     * Sent with no parameters through logSimpleEvent, as is logUpdateNow.
     */
    public void logAppOpen() {
        logSimpleEvent("app_open");
    }

    public void logUpdateNow() {
        logSimpleEvent("update_now");
    }

    /**
     * cartQuantity is cast to int before it is stored, so only the low 32 bits are kept. For
     * example 3 is stored as 3, but 2147483648 would be stored as -2147483648. The cart methods
     * further down keep their quantities as longs.
     */
    public void logAddToCart(String path, long cartQuantity) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putInt("cart_quantity", (int) cartQuantity);
        logEvent("add_to_cart", params);
    }

    /**
     * The item card events from here on share one shape, a "path" string and an item "id" string;
     * only the event name differs. The path lets the same action on the same item be split by
     * where it happened.
     */
    public void logItemCardAddToCart(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_card_add_to_cart", params);
    }

    public void logItemCardClicked(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_card_clicked", params);
    }

    public void logItemCardDecrement(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_card_decrement", params);
    }

    public void logItemCardIncrement(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_card_increment", params);
    }

    public void logItemCardRemove(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_card_remove", params);
    }

    public void logItemCardAlreadySubscribed(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_card_already_subscribed", params);
    }

    public void logItemCardSubscribe(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_card_subscribe", params);
    }

    /**
     * The item detail events use the same path and id pair as the card events, under names that
     * begin with "item_detail_".
     */
    public void logItemDetailAddToCart(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_detail_add_to_cart", params);
    }

    public void logItemDetailAddToCartInsufficient(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_detail_add_to_cart_insufficient", params);
    }

    public void logItemDetailDecrement(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_detail_decrement", params);
    }

    /**
     * The logged name leaves out the word "expanded" that the method name has, so searching the
     * analytics data for the method's wording will not find it.
     */
    public void logItemDetailExpandedImageClosedWithBackButton(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_detail_image_closed_back_button", params);
    }

    public void logItemDetailImageClicked(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_detail_image_clicked", params);
    }

    public void logItemDetailIncrement(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_detail_increment", params);
    }

    public void logItemDetailRemove(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_detail_remove", params);
    }

    public void logItemDetailClose(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_detail_close", params);
    }

    /**
     * The delivery detail and both helpline events have no parameters, so the event name is all
     * that is recorded.
     */
    public void logDeliveryDetail() {
        logSimpleEvent("delivery_detail");
    }

    public void logHelplinePhoneCall() {
        logSimpleEvent("helpline_phone_call");
    }

    public void logHelplineWhatsapp() {
        logSimpleEvent("helpline_whatsapp");
    }

    /**
     * Passes an empty Bundle rather than null as logSimpleEvent does. Either way no parameters are
     * attached. The next method does the same.
     */
    public void logItemDetailImageExpandedSingleTapped() {
        logEvent("item_detail_image_expanded_single_tapped", new Bundle());
    }

    public void logItemDetailExpandedImageDoubleTapped() {
        logEvent("item_detail_expanded_image_double_tapped", new Bundle());
    }

    /**
     * The query text is sent unchanged as the only parameter.
     */
    public void logPerformSearch(String query) {
        Bundle params = new Bundle();
        params.putString("query", query);
        logEvent("perform_search", params);
    }

    public void logItemDetailExpandedImageClosedWithSwipe(String direction) {
        Bundle params = new Bundle();
        // The direction is spliced into the event name, so each direction is a separate event. For
        // example, "left" gives "item_detail_image_closed_left_swipe". A null direction becomes
        // the text "null" in the name. The bundle stays empty.
        logEvent("item_detail_image_closed_" + direction + "_swipe", params);
    }

    /**
     * Each tab has its own event with no parameters, rather than one event that carries the tab as
     * a parameter.
     */
    public void logTabBrowse() {
        logSimpleEvent("tab_browse");
    }

    public void logTabCart() {
        logSimpleEvent("tab_cart");
    }

    public void logTabPodcast() {
        logSimpleEvent("tab_podcast");
    }

    public void logTabAccount() {
        logSimpleEvent("tab_account");
    }

    /**
     * The coin toggle events and the invalid-attempt event carry no parameters, so no coin amount
     * is recorded with them.
     */
    public void logPressDontUseCoins() {
        logSimpleEvent("press_dont_use_coins");
    }

    public void logPressUseCoins() {
        logSimpleEvent("press_use_coins");
    }

    public void logUseCoinsInvalidAttempt() {
        logSimpleEvent("use_coins_invalid_attempt");
    }

    public void logPressProceedToCheckout() {
        logSimpleEvent("press_proceed_to_checkout");
    }

    /**
     * The attempt, success and two failure events are separate, parameterless names. Nothing here
     * links an attempt to its outcome; each method logs only its own name.
     */
    public void logPlaceOrderAttempt() {
        logSimpleEvent("place_order_attempt");
    }

    public void logPlaceOrder() {
        logSimpleEvent("place_order");
    }

    public void logPlaceOrderFailedMinViolation() {
        logSimpleEvent("place_order_failed_min_violation");
    }

    public void logPlaceOrderFailed() {
        logSimpleEvent("place_order_failed");
    }

    public void logEditLocationFromWaitlistScreen() {
        logSimpleEvent("edit_location_from_waitlist_screen");
    }

    public void logPressCoinProgramBanner() {
        logSimpleEvent("press_braveria_coin_program_banner");
    }

    public void logPressCoinProgramButton() {
        logSimpleEvent("press_coin_program_button");
    }

    public void logLogOutAttempt() {
        logSimpleEvent("log_out_attempt");
    }

    public void logShareApp() {
        logSimpleEvent("share_braveria_app");
    }

    /**
     * Identifies the product by name under "product_name", not by an id as the item events do.
     */
    public void logReorderProduct(String product) {
        Bundle params = new Bundle();
        params.putString("product_name", product);
        logEvent("reorder_product", params);
    }

    /**
     * The limit events for detail and card use the same path and id pair as the normal item
     * events, under separate names, so hitting a limit can be counted apart from a normal step.
     */
    public void logItemDetailIncrementAfterMaxQuantity(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_detail_increment_after_max_quantity", params);
    }

    public void logItemDetailDecrementAfterMinQuantity(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_detail_decrement_after_min_quantity", params);
    }

    public void logItemCardDecrementInsufficient(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_card_decrement_insufficient", params);
    }

    public void logItemCardIncrementAfterMaxQuantity(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_card_increment_after_max_quantity", params);
    }

    public void logItemDetailDecrementInsufficient(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_detail_decrement_insufficient", params);
    }

    /**
     * The four hold events store from, to and the duration as longs, unchanged. For example a call
     * with from 1, to 5 and 1200 ms logs from=1, to=5 and duration_millis=1200. Nothing checks
     * that to differs from from or that the duration is positive.
     */
    public void logItemDetailIncrementHold(String path, String id, long from, long to, long durationMs) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        params.putLong("from", from);
        params.putLong("to", to);
        params.putLong("duration_millis", durationMs);
        logEvent("item_detail_increment_hold", params);
    }

    public void logItemDetailDecrementHold(String path, String id, long from, long to, long durationMs) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        params.putLong("from", from);
        params.putLong("to", to);
        params.putLong("duration_millis", durationMs);
        logEvent("item_detail_decrement_hold", params);
    }

    public void logItemCardDecrementHold(String path, String id, long from, long to, long durationMs) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        params.putLong("from", from);
        params.putLong("to", to);
        params.putLong("duration_millis", durationMs);
        logEvent("item_card_decrement_hold", params);
    }

    public void logItemCardIncrementHold(String path, String id, long from, long to, long durationMs) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        params.putLong("from", from);
        params.putLong("to", to);
        params.putLong("duration_millis", durationMs);
        logEvent("item_card_increment_hold", params);
    }

    public void logItemCardDecrementInsufficientAttempt(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_card_decrement_insufficient_attempt", params);
    }

    /**
     * The logged name shortens "decrement" to "decr", unlike the matching card event
     * "item_card_decrement_insufficient_attempt".
     */
    public void logItemDetailDecrementInsufficientAttempt(String path, String id) {
        Bundle params = new Bundle();
        params.putString("path", path);
        params.putString("id", id);
        logEvent("item_detail_decr_insufficient_attempt", params);
    }

    public void logDeliveriesHistory() {
        logSimpleEvent("deliveries_history");
    }

    /**
     * The cart-screen hold events put the skuId under "id" and have no "path", unlike the item
     * card and detail hold events.
     */
    public void logIncreaseCartQuantityHold(String skuId, long from, long to, long durationMs) {
        Bundle params = new Bundle();
        params.putString("id", skuId);
        params.putLong("from", from);
        params.putLong("to", to);
        params.putLong("duration_millis", durationMs);
        logEvent("increase_cart_quantity_hold", params);
    }

    public void logDecreaseCartQuantityHold(String skuId, long from, long to, long durationMs) {
        Bundle params = new Bundle();
        params.putString("id", skuId);
        params.putLong("from", from);
        params.putLong("to", to);
        params.putLong("duration_millis", durationMs);
        logEvent("decrease_cart_quantity_hold", params);
    }

    /**
     * The cart events from here share one shape: the sku id under "id", plus "cart_quantity" and
     * "available_quantity" as longs. For example 4 in the cart with 2 available logs
     * cart_quantity=4 and available_quantity=2. The method only records the numbers and never
     * compares them.
     */
    public void logCartDecrementInsufficient(String skuId, long skuQuantity, long availableSkuQuantity) {
        Bundle params = new Bundle();
        params.putString("id", skuId);
        params.putLong("cart_quantity", skuQuantity);
        params.putLong("available_quantity", availableSkuQuantity);
        logEvent("cart_decrement_insufficient", params);
    }

    public void logCartDecrementInsufficientAttempt(String skuId, long skuQuantity, long availableSkuQuantity) {
        Bundle params = new Bundle();
        params.putString("id", skuId);
        params.putLong("cart_quantity", skuQuantity);
        params.putLong("available_quantity", availableSkuQuantity);
        logEvent("cart_decrement_insufficient_attempt", params);
    }

    public void logCartIncrementAfterMaxQuantity(String skuId, long skuQuantity, long availableSkuQuantity) {
        Bundle params = new Bundle();
        params.putString("id", skuId);
        params.putLong("cart_quantity", skuQuantity);
        params.putLong("available_quantity", availableSkuQuantity);
        logEvent("cart_increment_after_max_quantity", params);
    }

    public void logCartDecrementOutOfStock(String skuId, long skuQuantity, long availableSkuQuantity) {
        Bundle params = new Bundle();
        params.putString("id", skuId);
        params.putLong("cart_quantity", skuQuantity);
        params.putLong("available_quantity", availableSkuQuantity);
        logEvent("cart_decrement_out_of_stock", params);
    }

    public void logCartDecrementOutOfStockAttempt(String skuId, long skuQuantity, long availableSkuQuantity) {
        Bundle params = new Bundle();
        params.putString("id", skuId);
        params.putLong("cart_quantity", skuQuantity);
        params.putLong("available_quantity", availableSkuQuantity);
        logEvent("cart_decrement_out_of_stock_attempt", params);
    }

    /**
     * The delivery id and invoice code are sent as two string parameters, as given.
     */
    public void logInvoiceDownload(String deliveryId, String invoiceCode) {
        Bundle params = new Bundle();
        params.putString("delivery_id", deliveryId);
        params.putString("invoice_code", invoiceCode);
        logEvent("invoice_download", params);
    }

    /**
     * The notification status events have no parameters, so the order they concern is not
     * recorded.
     */
    public void logNotificationOrderStatusReceived() {
        logSimpleEvent("notification_order_status_received");
    }

    public void logNotificationOrderStatusTapped() {
        logSimpleEvent("notification_order_status_tapped");
    }

    /**
     * The caller builds the bundle, so its keys are not fixed here. The bundle is passed on as
     * given.
     */
    public void logNotificationsEnabledStatus(Bundle params) {
        logEvent("notifications_enabled_status", params);
    }

    /**
     * Increment, decrement and the two remove events send the same three cart parameters. Only the
     * event name tells them apart.
     */
    public void logCartDecrementSku(String skuId, long skuQuantity, long availableSkuQuantity) {
        Bundle params = new Bundle();
        params.putString("id", skuId);
        params.putLong("cart_quantity", skuQuantity);
        params.putLong("available_quantity", availableSkuQuantity);
        logEvent("cart_decrement_sku", params);
    }

    public void logCartIncrementSku(String skuId, long skuQuantity, long availableSkuQuantity) {
        Bundle params = new Bundle();
        params.putString("id", skuId);
        params.putLong("cart_quantity", skuQuantity);
        params.putLong("available_quantity", availableSkuQuantity);
        logEvent("cart_increment_sku", params);
    }

    public void logCartRemoveSku(String skuId, long skuQuantity, long availableSkuQuantity) {
        Bundle params = new Bundle();
        params.putString("id", skuId);
        params.putLong("cart_quantity", skuQuantity);
        params.putLong("available_quantity", availableSkuQuantity);
        logEvent("cart_remove_sku", params);
    }

    /**
     * Same parameters as logCartRemoveSku. Only the event name separates the two kinds of removal.
     */
    public void logCartRemoveSkuFromMinus(String skuId, long skuQuantity, long availableSkuQuantity) {
        Bundle params = new Bundle();
        params.putString("id", skuId);
        params.putLong("cart_quantity", skuQuantity);
        params.putLong("available_quantity", availableSkuQuantity);
        logEvent("cart_remove_sku_from_minus", params);
    }

    public void logPressCrossButton() {
        logSimpleEvent("press_cross_button");
    }

    /**
     * The reason string is the only parameter.
     */
    public void logLoggedOut(String reason) {
        Bundle params = new Bundle();
        params.putString("reason", reason);
        logEvent("logged_out", params);
    }

    /**
     * Sends the SDK's standard screen view event with both "screen_name" and "screen_class". The
     * two methods below send the same event name with different extra keys.
     */
    @Deprecated
    public void logScreenViewWithClass(String screenName, String screenClass) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenClass);
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /**
     * Uses the SDK's standard screen view event name with only the screen name, so these events
     * sit with the other screen views rather than under a custom name.
     */
    public void logScreenView(String screenName) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /**
     * Adds the "path" key used by the item events, so a screen view can be matched to the same
     * path.
     */
    public void logScreenViewWithPath(String screenName, String path) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("path", path);
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /**
     * This is the only method whose event name comes from the caller. ScrollTracker passes its own
     * name here with the page, group and type labels and the number of items scrolled past.
     */
    public void logGroupScrolled(String eventName, String pageName, String groupName, String typeName, int itemsScrolled) {
        Bundle params = new Bundle();
        params.putString("page_name", pageName);
        params.putString("group_name", groupName);
        params.putString("type_name", typeName);
        params.putInt("items_scrolled", itemsScrolled);
        logEvent(eventName, params);
    }

    /**
     * The four rich feed and podcast notification events identify the feed only by its nickname.
     */
    public void logNotificationRichfeedReceived(String feedNickname) {
        Bundle params = new Bundle();
        params.putString("nickname", feedNickname);
        logEvent("notification_richfeed_received", params);
    }

    public void logNotificationRichfeedTapped(String feedNickname) {
        Bundle params = new Bundle();
        params.putString("nickname", feedNickname);
        logEvent("notification_richfeed_tapped", params);
    }

    public void logNotificationPodcastReceived(String feedNickname) {
        Bundle params = new Bundle();
        params.putString("nickname", feedNickname);
        logEvent("notification_podcast_received", params);
    }

    public void logNotificationPodcastTapped(String feedNickname) {
        Bundle params = new Bundle();
        params.putString("nickname", feedNickname);
        logEvent("notification_podcast_tapped", params);
    }

    /**
     * Each of the five strings is put under its key even when null, so the event can hold any mix
     * of query, sku, category and link. The app link is stored under "url".
     */
    public void logRichFeedAction(String feedNickName, String searchQuery, String skuId, String categoryId, String applink) {
        Bundle params = new Bundle();
        params.putString("nickname", feedNickName);
        params.putString("search_query", searchQuery);
        params.putString("sku_id", skuId);
        params.putString("category_id", categoryId);
        params.putString("url", applink);
        logEvent("rich_feed_action", params);
    }

    /**
     * Same five parameters as logRichFeedAction, under the popup's own event name.
     */
    public void logRichFeedPopupAction(String feedNickName, String searchQuery, String skuId, String categoryId, String applink) {
        Bundle params = new Bundle();
        params.putString("nickname", feedNickName);
        params.putString("search_query", searchQuery);
        params.putString("sku_id", skuId);
        params.putString("category_id", categoryId);
        params.putString("url", applink);
        logEvent("rich_feed_popup_action", params);
    }

    /**
     * The popup receive and dismiss events carry only the feed nickname.
     */
    public void logReceiveRichFeedPopup(String feedNickname) {
        Bundle params = new Bundle();
        params.putString("nickname", feedNickname);
        logEvent("receive_rich_feed_popup", params);
    }

    public void logDismissRichFeedPopup(String feedNickname) {
        Bundle params = new Bundle();
        params.putString("nickname", feedNickname);
        logEvent("dismiss_rich_feed_popup", params);
    }

    // region endpoints

    public void logEndpointLatency(String tag, String url, int responseCode, long timeInMillis) {
        // The int response code is widened and stored with putLong under "code". The latency goes
        // under "latency" exactly as the caller measured it, in milliseconds.
        Bundle eventExtras = new Bundle();
        eventExtras.putString("tag", tag);
        eventExtras.putString("url", url);
        eventExtras.putLong("code", responseCode);
        eventExtras.putLong("latency", timeInMillis);
        logEvent("endpoint_latency", eventExtras);
    }

    // endregion endpoints

    public void logPressCoinValue(String pageName) {
        // The page name is the only parameter, so coin presses can be split by page.
        Bundle params = new Bundle();
        params.putString("page_name", pageName);
        logEvent("press_coin_value", params);
    }

    /**
     * Does nothing when item is null. Otherwise it reads the id, title and media title from the
     * item at call time.
     */
    public void logOpenPodcastPlayer(Podcast item) {
        if (item == null) return;
        Bundle params = new Bundle();
        params.putString("id", item.getId());
        params.putString("title", item.getTitle());
        params.putString("media_title", item.getMediaTitle());
        logEvent("open_podcast_player", params);
    }

    /**
     * Duration and position come from the arguments here, while logPodcastStateUpdated reads them
     * from the item's media player.
     */
    public void logPodcastPlayed(Podcast item, int playerDuration, int playerCurrentPosition) {
        if (item == null) return;
        Bundle params = new Bundle();
        params.putString("id", item.getId());
        params.putString("title", item.getTitle());
        params.putString("media_title", item.getMediaTitle());
        params.putInt("duration", playerDuration);
        params.putInt("current_position", playerCurrentPosition);
        logEvent("podcast_played", params);
    }

    /**
     * Reads the duration and current position from the item's media player when it runs, so the
     * event holds the player's values at that moment.
     */
    public void logPodcastStateUpdated(Podcast item) {
        if (item == null) return;
        Bundle params = new Bundle();
        params.putString("id", item.getId());
        params.putString("title", item.getTitle());
        params.putString("media_title", item.getMediaTitle());
        params.putInt("duration", item.getMediaPlayer().getDuration());
        params.putInt("current_position", item.getMediaPlayer().getCurrentPosition());
        logEvent("podcast_state_updated", params);
    }

    /**
     * Same three item fields as logOpenPodcastPlayer, with no duration or position.
     */
    public void logPodcastComplete(Podcast item) {
        if (item == null) return;
        Bundle params = new Bundle();
        params.putString("id", item.getId());
        params.putString("title", item.getTitle());
        params.putString("media_title", item.getMediaTitle());
        logEvent("podcast_complete", params);
    }

    /**
     * Takes plain strings and ints from the caller rather than a Podcast, so there is no null
     * check and no id is sent.
     */
    public void logCoinProgramMediaPlayed(String title, String mediaTitle, int duration, int currentPosition) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("media_title", mediaTitle);
        params.putInt("duration", duration);
        params.putInt("current_position", currentPosition);
        logEvent("coin_program_media_played", params);
    }

    public void logCoinProgramMediaStateUpdated(String title, String mediaTitle, int duration, int currentPosition) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("media_title", mediaTitle);
        params.putInt("duration", duration);
        params.putInt("current_position", currentPosition);
        logEvent("coin_program_media_state_updated", params);
    }

    /**
     * Sends only the title pair, with no duration or position.
     */
    public void logCoinProgramMediaCompletion(String title, String mediaTitle) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("media_title", mediaTitle);
        logEvent("coin_program_media_completion", params);
    }

    /**
     * Every method above ends here. It is public, so other code can send any event name and bundle
     * through the same SDK instance.
     */
    public void logEvent(String name, Bundle params) {
        firebaseAnalytics.logEvent(name, params);
    }

    /**
     * Returns the SDK instance made in the constructor, not a new one.
     */
    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }
}
