/*
 * Runs a callback whenever the system broadcasts that audio is becoming noisy, such as when a
 * headset is unplugged. register and unregister must be called in pairs with the same Context,
 * because unregistering a receiver that was never registered throws.
 */
package io.norvaza.phonecoreplayer.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat

class HeadsetReceiver(private val receiveCallback: () -> Unit) : BroadcastReceiver() {

    /**
     * This getter builds a new filter on each access. Only register reads it.
     */
    private val intentFilter get() = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    override fun onReceive(context: Context?, intent: Intent?) {
        receiveCallback()
    }

    fun register(context: Context) {
        ContextCompat.registerReceiver(
            context,
            this,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun unregister(context: Context) = context.unregisterReceiver(this)
}
