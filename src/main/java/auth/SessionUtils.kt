package auth

import android.content.Intent
import app.data.AppPrefs
import app.storage.StorageHelper
import com.braveria.braveria.App
import com.braveria.braveria.auth.AuthActivity

// True when access token, user id and outlet code are all stored
fun isSessionEmpty(): Boolean =
    !AppPrefs.accessToken.isNullOrBlank() && !AppPrefs.userId.isNullOrBlank() && !AppPrefs.outletId.isNullOrBlank()

// True when user id and outlet code are stored but the access token is missing
fun hasOnlyAccessToken(): Boolean =
    !AppPrefs.userId.isNullOrBlank() && !AppPrefs.outletId.isNullOrBlank() && AppPrefs.accessToken.isNullOrBlank()

// True when access token and user id are stored but the outlet code is missing
fun hasOnlyOutletCode(): Boolean =
    !AppPrefs.accessToken.isNullOrBlank() && !AppPrefs.userId.isNullOrBlank() && AppPrefs.outletId.isNullOrBlank()

/**
 * Stores the token and user id only; outletId keeps whatever value it had, and
 * StorageHelper.onLogin is not called.
 */
fun saveSession(accessToken: String, phoneNumber: String) {
    AppPrefs.accessToken = accessToken
    AppPrefs.userId = phoneNumber

    App.getInstance().localStore.userProfile.setUserId(phoneNumber)
}

/**
 * With non-blank arguments, all three values are stored, so isSessionEmpty() returns true
 * afterwards.
 */
fun saveSessionWithOutlet(accessToken: String, phoneNumber: String, outletCode: String) {
    AppPrefs.accessToken = accessToken
    AppPrefs.userId = phoneNumber
    AppPrefs.outletId = outletCode

    App.getInstance().localStore.userProfile.setUserId(phoneNumber)
    App.getInstance().localStore.userProfile.setProperty("outlet_code", outletCode)
    StorageHelper.onLogin()
}

fun logout(logoutReason: String) {
    // The logout reason is stored in localStore first, before the stored session values are
    // cleared.
    App.getInstance().localStore.setLogoutReason(logoutReason)
    AppPrefs.clearSession()
    StorageHelper.onLogout()
    App.getInstance().localStore.userProfile.setUserId(null)
    App.getInstance().localStore.userProfile.setProperty("outlet_code", null)
    // NEW_TASK is required to start an activity from the application context; CLEAR_TASK drops
    // existing activities so Back cannot return to them.
    App.getInstance().startActivity(
        Intent(
            App.getInstance(),
            AuthActivity::class.java
        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}

/**
 * Returns unknown unless the token and user id are stored and the outlet code is missing.
 */
fun getApplicationStatus(): ApplicationStatus {
    val userModel = AppPrefs.user
    return if (hasOnlyOutletCode().not()) {
        ApplicationStatus.unknown
    } else {
        if (userModel == null) {
            ApplicationStatus.applicationNotStarted
        } else if (userModel.phoneNumber == AppPrefs.userId && !userModel.isHasSubmitted) {
            ApplicationStatus.applicationInProgress
        } else if (userModel.phoneNumber == AppPrefs.userId && userModel.isHasSubmitted) {
            ApplicationStatus.appliedAndInWaitlist
        } else {
            ApplicationStatus.unknown
        }
    }
}
