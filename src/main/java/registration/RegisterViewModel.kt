package registration

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data.AppPrefs
import app.data.FirestoreSource
import app.data.IRepository
import com.braveria.braveria.model.ApplicationModel
import com.braveria.braveria.model.viewmodel.BaseViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The registration pages' answers. Each is kept on the stored user and saved to the user's
 * application form, as the apply flow saves its own pages.
 */
class RegisterViewModel(application: Application, store: FirestoreSource, repository: IRepository) :
    BaseViewModel(application, store, repository) {

    /** The page shown: 0 the user's name, 1 the outlet's name, 2 the outlet's location. */
    val page = MutableLiveData(0)

    /** False, and nothing saved, for a blank name. */
    fun submitUserName(name: String): Boolean = submit(name, 1) { firstName = it }

    fun submitOutletName(name: String): Boolean = submit(name, 2) { storeName = it }

    private fun submit(text: String, nextPage: Int, set: ApplicationModel.(String) -> Unit): Boolean {
        val answer = text.trim()
        if (answer.isEmpty()) return false
        val user = AppPrefs.getUser()
        user.set(answer)
        AppPrefs.setUser(user)
        store.saveApplicationForm({}, { FirebaseCrashlytics.getInstance().recordException(it) }, user.phoneNumber, user)
        page.value = nextPage
        return true
    }
}
