package app.device

import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData that can also be published to from a background thread.
 */
open class MutableLiveState<T> : MutableLiveData<T>() {
    fun publish(value: T) = postValue(value)
}
