package io.norvaza.core.utils

import android.content.Context
import android.widget.Toast

import io.norvaza.core.R
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable

/**
 * Manage toast messages without extra libraries. Cancels the previous toast before showing a new one.
 * Also fires a toast when a favoriteItem is used as a parameter. Requires strings 'message_added_to_favorite' and 'message_removed_from_favorite'.
 */
object ToastUtils {

    /** Stored toast */
    private var toast: Toast? = null

    /**
     * Displays a Toast (Android UI element) with LENGTH_SHORT duration.
     * @param context - the context to show the message
     * @param message - a string to be displayed
     * @param resId - a string resource to be displayed
     */
    fun showQuickToast(context: Context, message: String) { showToast(context, Toast.LENGTH_SHORT, message) }
    /**
     * The resource is resolved to a string at once. An Int argument selects this overload, not the
     * String one.
     */
    fun showQuickToast(context: Context, resId: Int) { showToast(context, Toast.LENGTH_SHORT, context.getString(resId)) }

    /**
     * Displays a Toast (Android UI element) with LENGTH_LONG duration.
     * @param context - the context to show the message
     * @param message - a string to be displayed
     * @param resId - a string resource to be displayed
     */
    fun showContinuousToast(context: Context, message: String) { showToast(context, Toast.LENGTH_LONG, message) }
    fun showContinuousToast(context: Context, resId: Int) { showToast(context, Toast.LENGTH_LONG, context.getString(resId)) }


    fun <T> showFavoriteToast(context: Context, item: T)
            where T: Favorable, T: Identifiable{
        // The message follows the item's current state: true picks the "added" text, false the
        // "removed" text, with title as the format argument.
        val favoriteMsgId = if (item.isFavorite) R.string.message_added_to_favorite else R.string.message_removed_from_favorite
        showQuickToast(context, context.getString(favoriteMsgId, item.title))
    }

    /**
     * Creates and displays a Toast (Android UI element). Cancels if a Toast is already displayed.
     * Helper method to allow a shared implementation for different lengths.
     * Remember Toast lengths are only LENGTH_SHORT and LENGTH_LONG.
     *
     * @param context - the context to show the message
     * @param msg - the string to be displayed
     * @see android.widget.Toast.LENGTH_SHORT
     * @see android.widget.Toast.LENGTH_LONG
     */
    private fun showToast(context: Context, duration: Int, msg: String) {
        // The previous toast is cancelled first, so rapid calls replace the message instead of
        // queueing it.
        toast?.cancel()
        val nToast = Toast.makeText(context, msg, duration)
        nToast.show()
        // Only the latest toast is kept, so the next call or release() can cancel it.
        toast = nToast
    }

    /** Cancels the current toast and releases it. */
    fun release() {
        toast?.cancel()
        toast = null
    }
}
