/*
 * Opens a trailer URL with whatever app handles ACTION_VIEW, after first checking that one
 * resolves. Both entry points log any exception to Crashlytics instead of throwing it.
 */
package io.norvaza.phonecoreui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.data.interfaces.TrailerHolder

object YouTubeUtils {

    private fun getIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * Returns true only when trailerUrl is non-null and some activity resolves the view intent; a
     * null package manager also gives false.
     */
    fun canShow(context: Context, item: TrailerHolder) = try {
        item.trailerUrl?.let { url ->
            context.packageManager?.run {
                getIntent(url).resolveActivity(this)
            }
        } != null
    } catch (e: Exception) {
        CrashlyticsUtils.logException(e)
        false
    }

    fun tryShow(context: Context, item: TrailerHolder) = try {
        if (canShow(context, item)) {
            val url = item.trailerUrl
            val intent = url?.let { getIntent(url) }
            if (intent != null) context.startActivity(intent)
        }
        Unit
    } catch (e: Exception) {
        CrashlyticsUtils.logException(e)
    }

}
