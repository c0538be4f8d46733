package account

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.IRepository
import com.braveria.braveria.App
import com.braveria.braveria.model.ApplicationModel
import com.braveria.braveria.model.Outlet
import com.braveria.braveria.model.viewmodel.BaseViewModel

/**
 * The signed-in user and their outlet, as Firestore holds them (users/{user id} and
 * outlets/{outlet id}). Both documents are listened to while the view model lives.
 */
class AccountViewModel(application: Application, repository: IRepository) :
    BaseViewModel(application, App.getApp().getFirestoreSource(), repository) {

    private val userData = MutableLiveData<ApplicationModel>()
    private val outletData = MutableLiveData<Outlet>()

    val user: LiveData<ApplicationModel> = userData
    val outlet: LiveData<Outlet> = outletData

    // Snapshots are handed on from a background thread, so values are posted. Errors are already
    // recorded by the source; the views keep their old text.
    private val listeners = listOf(
        store.listenToCurrentUser({ userData.postValue(it) }, {}),
        store.listenToOutlets({ outletData.postValue(it) }, {})
    )

    override fun onCleared() {
        listeners.forEach { it.remove() }
    }
}
