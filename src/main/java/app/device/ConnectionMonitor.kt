/*
 * Reports connectivity as LiveData. onActive sets the current state and registers a callback for
 * any network, and onInactive unregisters it, so changes are tracked only while someone observes.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Whether the device is online, updated on every connectivity change while observed. Null until
 * first observed.
 */
class ConnectionMonitor(context: Context) : LiveData<Boolean>() {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)

        // Losing one network need not mean the device is offline, so the active network is checked
        // again rather than posting false.
        override fun onLost(network: Network) = postValue(isOnline())
    }

    val connected: Boolean?
        get() = value

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    override fun onActive() {
        // Set directly, before the callback is registered, so a new observer gets the current
        // state at once.
        value = isOnline()
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
    }

    override fun onInactive() = connectivityManager.unregisterNetworkCallback(callback)
}
