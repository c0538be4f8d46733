/*
 * View model holding one Podcast; podcast is lateinit, so reading it before assignment throws.
 */
package app.cart3

import android.app.Application
import app.cart.Podcast
import app.data.IRepository
import com.braveria.braveria.model.viewmodel.BaseViewModel

class PageConfigViewModel(application: Application,  repo: IRepository) : BaseViewModel(application, null, repo) {
    lateinit var podcast: Podcast
}
