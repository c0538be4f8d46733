/*
 * Fetches the loyalty balance through the repository and exposes it as read-only LiveData in
 * paisas. The value is set only when the response has a loyalty scheme, and errors leave it
 * unchanged.
 */
package app.cart3

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.model.LoyaltyResponse
import app.data.IRepository
import com.androidnetworking.error.ANError
import com.braveria.braveria.model.viewmodel.BaseViewModel

class BalanceViewModel(application: Application, repo: IRepository) : BaseViewModel(application, null, repo) {

    private val lazyData = lazy { MutableLiveData<Long>() }
    /**
     * The lazy is read at once, so the LiveData is created together with the view model.
     */
    private val balanceData = lazyData.value

    val balance :LiveData<Long> = balanceData

    fun fetchBalance() {
        repository.fetchLoyaltyPoints(
                onSuccess = { updateBalance(it) },
                onError = { onError(it) }
        )

    }

    private fun updateBalance(loyaltyResponse: LoyaltyResponse) {
        if(!loyaltyResponse.isNoScheme()){
            balanceData.setValue(loyaltyResponse.balancePaisas)
        }
    }

    private fun onError(error: ANError) {

    }
}
