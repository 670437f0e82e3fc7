/*
 * Listens for connectivity broadcasts and updates MainActivity to match. When the network drops,
 * it sets isRefresh and calls setNetworkDisconnect on the top fragment if that fragment implements
 * the callback. When a connection arrives and isRefresh is set, it clears the flag, sets
 * shouldFetchDetails and usually recreates the activity. Both branches act only when the context
 * is a MainActivity, and register and unregister must be called with the same context.
 */
package io.norvaza.playberry.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonesearch.ui.SearchFragment
import io.norvaza.phonesettings.ui.fragment.NewSettingsFragment
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.fragment.base.NetworkDisconnectedCallback
import io.norvaza.playberry.ui.fragment.home.HomeFragment
import norvaza.io.speedtestphone.ui.NewSpeedTestFragment
import timber.log.Timber

@Deprecated("This receiver recreates activity after internet reconnection which leads to potential bugs. " +
        "Use callback flow from Core module instead of this receiver.")
class NetworkBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val INTENT_ACTION_NAME = "android.net.conn.CONNECTIVITY_CHANGE"
    }

    private fun getIntentFilter(): IntentFilter {
        return IntentFilter(INTENT_ACTION_NAME)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        @Suppress("DEPRECATION")
        if (context?.let { NetworkUtils.isConnected(it) } == true) {
            if (context is MainActivity) {
                val isSpeedTestOpen: Boolean = (context as AbsActivity).getLastFragment() is NewSpeedTestFragment
                val isSearchOpen: Boolean = (context as AbsActivity).getLastFragment() is SearchFragment
                val isSettingFragment: Boolean = (context as AbsActivity).getLastFragment() is NewSettingsFragment

                // While the speed test is on top, nothing changes and isRefresh stays set, so the
                // next connected broadcast can still refresh.
                if (!isSpeedTestOpen && context.isRefresh) {
                    context.isRefresh = false
                    context.shouldFetchDetails = true
                    // With search or settings on top, the flags are still updated but the activity
                    // is not recreated.
                    if (!isSearchOpen && !isSettingFragment) {
                        context.recreate()
                    }
                }
            }

        } else {
            Timber.d("network disconnect")
            if ((context as? MainActivity) != null) {
                context.isRefresh = true
            }
            if (context is MainActivity) {
                // Prefer the innermost fragment of the home screen, otherwise the activity's top fragment
                val homeFragment = context.getLastFragment() as? HomeFragment
                // The fallback also covers a HomeFragment with no child fragments because the safe
                // call gives null, but last() throws first if the child list holds no AbsFragment.
                val lastFragment = homeFragment?.getLastFragment() ?: context.getLastFragment()
                if (lastFragment is NetworkDisconnectedCallback) {
                    lastFragment.setNetworkDisconnect()
                }
            }
        }
    }

    fun register(context: Context) {
        // RECEIVER_NOT_EXPORTED means only broadcasts from the system or this app can reach the
        // receiver.
        ContextCompat.registerReceiver(context, this,
            getIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    private fun HomeFragment.getLastFragment(): AbsFragment {
        // last() throws NoSuchElementException when no child fragment is an AbsFragment.
        return childFragmentManager.fragments.filterIsInstance<AbsFragment>().last()
    }

    private fun AbsActivity.getLastFragment(): AbsFragment {
        // Throws NoSuchElementException if the activity has no AbsFragment attached.
        return supportFragmentManager.fragments.filterIsInstance<AbsFragment>().last()
    }
}
