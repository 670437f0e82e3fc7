/*
 * Installs the given socket factory as the process-wide default for HttpsURLConnection; failures
 * are logged to Timber and Crashlytics and not rethrown.
 */
package io.norvaza.core.utils

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import timber.log.Timber

object CertificateUtils {

    fun initSSL(sslSocketFactory: SSLSocketFactory) {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory)
        } catch (exc: Exception) {
            Timber.e(exc)
            CrashlyticsUtils.logException(exc)
        }
    }
}
