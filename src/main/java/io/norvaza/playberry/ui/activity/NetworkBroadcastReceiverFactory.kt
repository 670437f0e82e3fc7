package io.norvaza.playberry.ui.activity

import io.norvaza.playberry.background.NetworkBroadcastReceiver

/**
 * Stateless singleton that creates a fresh NetworkBroadcastReceiver on every call, so no receiver
 * instance is shared.
 */
internal object NetworkBroadcastReceiverFactory : () -> NetworkBroadcastReceiver {
    override fun invoke(): NetworkBroadcastReceiver {
        return NetworkBroadcastReceiver()
    }
}
