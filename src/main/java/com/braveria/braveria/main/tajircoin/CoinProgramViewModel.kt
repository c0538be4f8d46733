/*
 * Holds the coin program page and its load state for the fragment as two LiveData values, filled
 * by one repository call per reload. reload always emits LOADING first. The repository callbacks
 * then set either the page followed by LOADED, or FAILED.
 */
package com.braveria.braveria.main.tajircoin

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.error.ANError
import app.cart.CoinProgram
import com.braveria.braveria.model.viewmodel.BaseViewModel
import app.data.FirestoreSource
import app.data.IRepository

class CoinProgramViewModel(
        application: Application,
        store: FirestoreSource,
        repository: IRepository)
    : BaseViewModel(application, store, repository) {

    private val state = MutableLiveData<State>()
    private val page = MutableLiveData<CoinProgram>()

    fun getState(): MutableLiveData<State> {
        return state
    }

    fun getPage(): MutableLiveData<CoinProgram> {
        return page
    }

    fun reload() {
        // LOADING goes out before the request so the fragment switches to its loading view;
        // success moves to LOADED and a failure to FAILED.
        state.setValue(State.LOADING)
        repository.fetchCoinProgram(this::handleSuccess, this::handleError)
    }

    private fun handleSuccess(coinProgram: CoinProgram) {
        // The page is set before LOADED so that observers bind the new data before the content
        // view fades in.
        page.setValue(coinProgram)
        state.setValue(State.LOADED)
    }

    private fun handleError(anError: ANError) {
        // The error details are dropped; the fragment only needs FAILED in order to offer a retry.
        state.setValue(State.FAILED)
    }

    enum class State {
        LOADING, LOADED, FAILED
    }

}
