/*
 * Bridges picture-in-picture control broadcasts to a callback by pulling an integer control type
 * from each matching intent. The owner must call register before broadcasts arrive and unregister
 * with the same context afterwards.
 */
package io.norvaza.phonecoreplayer.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

class PipActionReceiver(private val pipCallback: (Int) -> Unit) : BroadcastReceiver() {

    /**
     * A getter, so each register call builds a fresh filter for the single action string.
     */
    private val intentFilter get() = IntentFilter(ACTION_MEDIA_CONTROL)
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        if (ACTION_MEDIA_CONTROL != intent.action) return

        // A missing extra is delivered as 0, so the callback cannot tell an absent value from an
        // explicit 0.
        pipCallback.invoke(intent.getIntExtra(EXTRA_CONTROL_TYPE, 0))
    }

    fun register(context: Context) {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(context, this, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    companion object {
        private const val ACTION_MEDIA_CONTROL = "action_media_control"
        private const val EXTRA_CONTROL_TYPE = "CONTROL_TYPE"
    }
}
