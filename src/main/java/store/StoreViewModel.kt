package store

import android.app.Application
import app.data.FirestoreSource
import app.data.IRepository
import com.braveria.braveria.model.viewmodel.BaseViewModel

/**
 * Named only by ViewModelFactory; holds the Firestore source and repository its base keeps.
 */
class StoreViewModel(application: Application, store: FirestoreSource, repository: IRepository) :
    BaseViewModel(application, store, repository)
