/*
 * Deletes the app's internal cache directory and each external cache directory; exceptions are
 * reported to Crashlytics and not rethrown.
 */
package io.norvaza.core.utils

import android.content.Context
import javax.inject.Inject

class CacheUtils @Inject constructor(
    private val context: Context
) {
    fun clearCache() {
        try {
            context.cacheDir?.deleteRecursively()
            context.externalCacheDirs?.forEach {
                it?.deleteRecursively()
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logException(e)
        }
    }
}
