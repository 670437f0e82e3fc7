/*
 * Bridges Android network callbacks into a producer scope, launching one coroutine per event so
 * the callback returns without waiting for a possibly suspending send.
 */
package io.norvaza.downloads.service

import android.net.ConnectivityManager
import android.net.Network

import io.norvaza.core.utils.NetworkUtils

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

class ConnectivityCallback(
    private val scope: ProducerScope<NetworkUtils.ConnectionType>,
    private val service: StartupDownloadService
) : ConnectivityManager.NetworkCallback() {

    /**
     * Availability handling is left entirely to handleNetworkAvailable, which gets the same scope
     * and service.
     */
    override fun onAvailable(network: Network) {
        scope.launch { handleNetworkAvailable(scope, service) }
    }

    override fun onLost(network: Network) {
        // On loss, sends the connection type that NetworkUtils reports for the service at that
        // moment.
        scope.launch { scope.send(NetworkUtils.getConnectionType(service)) }
    }
}
