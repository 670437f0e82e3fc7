/*
 * Emits the device's connection type as a cold flow each time a network appears or is lost and the
 * type differs from the last one seen. That last type lives in a field shared by all collectors of
 * this instance. The callback stays registered only while a collector is active.
 */
package io.norvaza.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class NetworkChecker @Inject constructor(private val context: Context) {
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Set at construction, so nothing is emitted until the type changes from this starting value.
     */
    private var currentNetworkState = NetworkUtils.getConnectionType(context)

    val networkFlow: Flow<NetworkUtils.ConnectionType> = callbackFlow {
        val connectivityCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val newConnectionType = NetworkUtils.getConnectionType(context)
                if (newConnectionType != currentNetworkState) {
                    currentNetworkState = newConnectionType
                    // send suspends and the callback does not, so the send runs in a coroutine
                    // launched in the flow's producer scope.
                    launch { send(currentNetworkState) }
                }
            }

            override fun onLost(network: Network) {
                val newConnectionType = NetworkUtils.getConnectionType(context)
                if (newConnectionType != currentNetworkState) {
                    currentNetworkState = newConnectionType
                    launch { send(currentNetworkState) }
                }
            }
        }
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(), connectivityCallback
        )
        // Keeps the flow open until collection is cancelled, then unregisters the callback.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(connectivityCallback)
        }
    }
}
