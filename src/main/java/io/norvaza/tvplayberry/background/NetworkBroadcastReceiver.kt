/*
 * Recreates the main activity once connectivity returns after a loss. A disconnect broadcast sets
 * MainActivity.isRefresh; the next connected broadcast clears it and calls recreate unless the
 * last AbsFragment is a SettingsFragment. register and unregister must be called on the same
 * instance.
 */
package io.norvaza.tvplayberry.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import io.norvaza.core.utils.NetworkUtils
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment
import io.norvaza.tvplayberry.ui.fragment.settings.SettingsFragment

class NetworkBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val INTENT_ACTION_NAME = "android.net.conn.CONNECTIVITY_CHANGE"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Example: going offline sets isRefresh to true; coming back online clears it and
        // recreates once; further connected broadcasts do nothing while the flag stays false.
        if (context != null && NetworkUtils.isConnected(context)) {
            (context as MainActivity).apply {
                if (isRefresh) {
                    isRefresh = false
                    if (fragments.last() !is SettingsFragment) {
                        recreate()
                    }
                }
            }
        } else {
            (context as? MainActivity)?.apply {
                isRefresh = true
            }
        }
    }

    fun register(context: Context) {
        context.registerReceiver(this, INTENT_FILTER)
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    /**
     * Keeps only AbsFragment entries, in the fragment manager's order.
     */
    private val MainActivity.fragments: List<AbsFragment>
        get() = supportFragmentManager.fragments.map {
            it as? AbsFragment
        }.filterNotNull()

    private val INTENT_FILTER: IntentFilter
        get() = IntentFilter().also {
            it.addAction(INTENT_ACTION_NAME)
        }
}
