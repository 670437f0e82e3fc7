/*
 * Opens a trailer URL through an ACTION_VIEW intent, but only when an installed activity can
 * resolve it. canShow answers false for a null URL, an unresolvable intent or any thrown
 * exception, which it logs. tryShow checks canShow first and logs start failures instead of
 * letting them propagate.
 */
package io.norvaza.tvplayberry.objects

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.data.interfaces.TrailerHolder

object YouTubeUtils {

    private fun getIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    fun canShow(context: Context, item: TrailerHolder) = try {
        val intent = item.trailerUrl?.let { getIntent(it) }
        val packageManager = context.packageManager
        // resolveActivity returns null when no app handles the URL, which makes canShow false.
        val componentName = packageManager?.let { intent?.resolveActivity(it) }
        componentName != null
    } catch (ex: Exception) {
        CrashlyticsUtils.logException(ex)
        false
    }

    fun tryShow(context: Context, item: TrailerHolder) {
        try {
            if (canShow(context, item)) {
                item.trailerUrl?.let {
                    context.startActivity(getIntent(it))
                }
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logException(ex)
        }
    }
}
