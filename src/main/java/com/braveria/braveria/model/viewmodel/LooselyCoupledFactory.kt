/*
 * Builds a LooselyCoupledViewModel around one shared value, whatever ViewModel class is requested.
 */
package com.braveria.braveria.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

data class LooselyCoupledFactory<K>(val data: K): ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LooselyCoupledViewModel(data) as T
    }
}
