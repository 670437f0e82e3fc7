/*
 * Deletes each given path in turn. An exception on one path is logged and reported to Crashlytics,
 * and the remaining paths are still processed.
 */
package io.norvaza.core.utils

import java.io.File
import timber.log.Timber

object FileUtils {

    fun deleteFile(vararg path: String) {
        path.forEach {
            try {
                File(it).delete()
            } catch (e: Exception) {
                Timber.e(e)
                CrashlyticsUtils.logException(e)
            }
        }
    }
}
