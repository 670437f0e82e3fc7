/*
 * Sends the service's current connection type once into a coroutine producer's channel, suspending
 * until the channel accepts it.
 */
package io.norvaza.downloads.service

import io.norvaza.core.utils.NetworkUtils

import kotlinx.coroutines.channels.ProducerScope

class ConnectionTypeSender(
    private val service: StartupDownloadService
) {

    suspend operator fun invoke(scope: ProducerScope<in NetworkUtils.ConnectionType>) {
        scope.send(NetworkUtils.getConnectionType(service))
    }
}
