package catalog

import android.app.Application
import analytics.EventLogger
import app.data.FirestoreSource
import app.data.IRepository
import com.braveria.braveria.model.viewmodel.BaseViewModel

/**
 * The search page's state: the query the user submitted, logged as a search, until reset.
 */
class CatalogViewModel(application: Application, store: FirestoreSource, repository: IRepository) :
    BaseViewModel(application, store, repository) {

    private var query: String? = null

    fun submitQuery(query: String) {
        this.query = query
        EventLogger.getInstance(getApplication()).logPerformSearch(query)
    }

    fun reset() {
        query = null
    }
}
