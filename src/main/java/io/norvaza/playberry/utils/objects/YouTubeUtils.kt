/*
 * Opens a trailer URL with an external ACTION_VIEW activity, but only after checking that some
 * installed activity can handle it.
 */
package io.norvaza.playberry.utils.objects

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.data.interfaces.TrailerHolder

object YouTubeUtils {

    private fun getIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * Returns true only when trailerUrl is not null, a package manager exists and resolveActivity
     * finds a handler. Any exception is logged and gives false.
     */
    fun canShow(context: Context, item: TrailerHolder): Boolean =
        try {
            item.trailerUrl?.let { url ->
                context.packageManager?.let { packageManager ->
                    getIntent(url).resolveActivity(packageManager)
                }
            } != null
        } catch (ex: Exception) {
            CrashlyticsUtils.logException(ex)
            false
        }

    fun tryShow(context: Context, item: TrailerHolder) {
        try {
            // The check runs again right before launching, and a failure in startActivity is
            // logged rather than thrown.
            if (canShow(context, item)) {
                item.trailerUrl?.let { url ->
                    context.startActivity(getIntent(url))
                }
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logException(ex)
        }
    }

}
