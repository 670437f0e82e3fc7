/*
 * Forwards exceptions and log messages to Firebase Crashlytics.
 */
package io.norvaza.core.utils

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

object CrashlyticsUtils {
    fun logException(t: Throwable) {
        Firebase.crashlytics.recordException(t)
    }

    fun log(message: String) {
        Firebase.crashlytics.log(message)
    }
}
