/*
 * Removes the given network callback from the service's connectivity manager, usable as a
 * no-argument cleanup lambda.
 */
package io.norvaza.downloads.service

import android.net.ConnectivityManager

class ConnectivityUnregister(
    private val service: StartupDownloadService,
    private val callback: ConnectivityManager.NetworkCallback
) : Function0<Unit> {

    override fun invoke() {
        service.connectivityManager.unregisterNetworkCallback(callback)
    }
}
