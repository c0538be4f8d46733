package auth

import android.content.Intent
import app.data.AppPrefs
import app.data.CartRepo
import app.storage.StorageHelper
import com.braveria.braveria.App
import com.braveria.braveria.auth.AuthActivity

/**
 * The stored session: saving it at sign-in, clearing it at logout, and the application status it
 * implies.
 */
object SessionUtils {

// True when access token, user id and outlet code are all stored
fun isSessionComplete(): Boolean =
    !AppPrefs.getAccessToken().isNullOrBlank() && !AppPrefs.getUserId().isNullOrBlank() && !AppPrefs.getOutletId().isNullOrBlank()

// True when user id and outlet code are stored but the access token is missing
fun isAccessTokenMissing(): Boolean =
    !AppPrefs.getUserId().isNullOrBlank() && !AppPrefs.getOutletId().isNullOrBlank() && AppPrefs.getAccessToken().isNullOrBlank()

// True when access token and user id are stored but the outlet code is missing
fun isOutletCodeMissing(): Boolean =
    !AppPrefs.getAccessToken().isNullOrBlank() && !AppPrefs.getUserId().isNullOrBlank() && AppPrefs.getOutletId().isNullOrBlank()

/**
 * Stores the token and user id only; outletId keeps whatever value it had, and
 * StorageHelper.onLogin is not called.
 */
fun saveSession(accessToken: String?, phoneNumber: String?) {
    AppPrefs.setAccessToken(accessToken)
    AppPrefs.setUserId(phoneNumber)

    App.instance.eventLogger.firebaseAnalytics.setUserId(phoneNumber)
}

/**
 * With non-blank arguments, all three values are stored, so isSessionComplete() returns true
 * afterwards.
 */
@JvmStatic
fun saveSessionWithOutlet(accessToken: String, phoneNumber: String, outletCode: String) {
    AppPrefs.setAccessToken(accessToken)
    AppPrefs.setUserId(phoneNumber)
    AppPrefs.setOutletId(outletCode)

    App.instance.eventLogger.firebaseAnalytics.setUserId(phoneNumber)
    App.instance.eventLogger.firebaseAnalytics.setUserProperty("outlet_code", outletCode)
    StorageHelper.onLogin()
}

@JvmStatic
fun logout(logoutReason: String) {
    // The logout reason is logged first, before the stored session values are
    // cleared.
    App.instance.eventLogger.logLoggedOut(logoutReason)
    AppPrefs.clearSession()
    CartRepo.getInstance().clearCart()
    StorageHelper.onLogout()
    App.instance.eventLogger.firebaseAnalytics.setUserId(null)
    App.instance.eventLogger.firebaseAnalytics.setUserProperty("outlet_code", null)
    // NEW_TASK is required to start an activity from the application context; CLEAR_TASK drops
    // existing activities so Back cannot return to them.
    App.instance.startActivity(
        Intent(
            App.instance,
            AuthActivity::class.java
        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}

/**
 * Returns unknown unless the token and user id are stored and the outlet code is missing.
 */
fun getApplicationStatus(): ApplicationStatus {
    val userModel = AppPrefs.getUser()
    return if (isOutletCodeMissing().not()) {
        ApplicationStatus.unknown
    } else {
        if (userModel == null) {
            ApplicationStatus.applicationNotStarted
        } else if (userModel.phoneNumber == AppPrefs.getUserId() && !userModel.isHasSubmitted) {
            ApplicationStatus.applicationInProgress
        } else if (userModel.phoneNumber == AppPrefs.getUserId() && userModel.isHasSubmitted) {
            ApplicationStatus.appliedAndInWaitlist
        } else {
            ApplicationStatus.unknown
        }
    }
}
}
