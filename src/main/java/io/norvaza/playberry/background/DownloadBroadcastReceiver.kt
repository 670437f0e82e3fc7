/*
 * An in-app broadcast channel that hands a Serializable payload to a callback. sendBroadcast wraps
 * the payload in an intent limited to this app's package. A receiver instance delivers payloads
 * only between register and unregister, so callers must pair those two calls.
 */
package io.norvaza.playberry.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import java.io.Serializable

class DownloadBroadcastReceiver(
    private val receiveCallback: (Serializable) -> Unit
) : BroadcastReceiver() {

    companion object {
        private const val ACTION_BROADCAST_UPDATE = "ACTION_BROADCAST_UPDATE"
        private const val DATA_EXTRA = "DATA_EXTRA"

        fun sendBroadcast(context: Context, data: Serializable) {
            val intent = Intent(ACTION_BROADCAST_UPDATE).apply {
                setPackage(context.packageName)
                putExtra(DATA_EXTRA, data)
            }
            context.sendBroadcast(intent)
        }
    }

    private fun getIntentFilter(): IntentFilter {
        return IntentFilter(ACTION_BROADCAST_UPDATE)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts that lack the payload extra are ignored, and the callback is not called for
        // them.
        intent?.getSerializableExtra(DATA_EXTRA)?.let { receiveCallback(it) }
    }

    fun register(context: Context) {
        // The receiver is not exported, so only broadcasts from this app can reach it.
        ContextCompat.registerReceiver(context, this, getIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }
}
