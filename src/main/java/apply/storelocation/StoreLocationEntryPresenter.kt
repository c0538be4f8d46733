/*
 * Saves the device's last location on the stored user, checks that point against a geofence off
 * the main thread, and then submits the application form through the FirestoreSource. The
 * presenter registers itself with the view on construction. setApplyPresenter must run before
 * canApply or apply, or the lateinit field throws. A failed geofence check is recorded to
 * Crashlytics and shown on the view.
 */
package apply.storelocation

import android.location.Location
import app.cart.model.GeoFence
import app.cart.model.LatLng
import app.data.AppPrefs
import app.data.FirestoreSource
import app.data.Result
import applyflow.ApplyPresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braveria.braveria.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StoreLocationEntryPresenter(private val view: StoreLocationEntryView, private val store: FirestoreSource) :
        ReviewContract {
    lateinit private var applyPresenter: ApplyPresenter

    init {
        view.setPresenter(this)
    }

    override fun canApply() = applyPresenter.isApplyIntent()

    override fun setApplyPresenter(applyPresenter: ApplyPresenter) {
        this.applyPresenter = applyPresenter
    }

    override fun apply() = applyPresenter.openWaitlist()

    override fun onStart() {}

    override fun onStop() {}

    override fun proceed(lastLocation: Location) {
        val user = AppPrefs.getUser()
        user.locationLatitude = lastLocation.latitude
        user.locationLongitude = lastLocation.longitude
        user.locationTime = lastLocation.time
        user.locationAccuracy = lastLocation.accuracy
        AppPrefs.setUser(user)

        val latLng = LatLng(
                lastLocation.latitude,
                lastLocation.longitude
        )
        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so the repository
        // call does not block the caller, but the coroutine is not tied to the view's lifecycle.
        GlobalScope.launch {
            val result = App.instance.createRepository().checkInGeofence(latLng)
            when (result) {
                is Result.Success -> submitLocation(result.data)
                is Result.Failure -> {
                    FirebaseCrashlytics.getInstance().recordException(result.error)
                    // Runs on the background coroutine, so showError hops to the main thread
                    // before it touches the view.
                    showError()
                }
            }
        }
    }

    private fun showError() {
        GlobalScope.launch(Dispatchers.Main) { view.showError() }
    }

    /**
     * Stores the geofence result on the user first. The form sent to the store is a fresh read
     * with the submitted flag set, while the phone number comes from the first read.
     */
    private fun submitLocation(geoFence: GeoFence) {
        val user = AppPrefs.getUser()
        user.isInGeoFence = geoFence.isInGeoFence
        AppPrefs.setUser(user)
        // The saved user is read back before being marked as submitted
        val submittedUser = AppPrefs.getUser()
        submittedUser.isHasSubmitted = true

        // The first lambda ignores its argument and runs on save success, and the second receives
        // the save exception.
        store.saveApplicationForm(
                { _ -> completeSubmission() },
                { showSubmitError(it) },
                user.phoneNumber,
                submittedUser
        )
    }

    private fun showSubmitError(e: Exception) {
        view.showError()
    }

    /**
     * Writes the submitted flag to AppPrefs only after the store reports success, then tells the
     * view.
     */
    private fun completeSubmission() {
        val user = AppPrefs.getUser()
        user.isHasSubmitted = true
        AppPrefs.setUser(user)

        view.onSubmitted()
    }

    companion object
}
