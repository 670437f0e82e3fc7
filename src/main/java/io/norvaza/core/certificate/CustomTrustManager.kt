/*
 * Decides whether a server's certificate chain is trusted by asking the platform's default trust
 * managers first, then those built from an optional extra KeyStore. The constructor builds both
 * lists and fails if neither yields an X509TrustManager. A server chain is accepted as soon as one
 * trust manager passes it; otherwise the last failure is rethrown. Accepted issuers merge both
 * lists.
 */
package io.norvaza.core.certificate

import io.norvaza.core.utils.CrashlyticsUtils
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.inject.Inject
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class CustomTrustManager @Inject constructor(additionalKeyStore: KeyStore?) : X509TrustManager {
    private val defaultTMList: List<X509TrustManager>
    private val additionalTMList: List<X509TrustManager>

    init {
        try {
            val algorithm = TrustManagerFactory.getDefaultAlgorithm()
            val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(algorithm)
            // A null KeyStore makes the factory load the system's default trusted CA certificates.
            trustManagerFactory.init(null as? KeyStore)
            defaultTMList = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>()
            // Stays empty when no extra KeyStore is injected, so then only the default list is
            // consulted.
            additionalTMList = additionalKeyStore?.let {
                TrustManagerFactory.getInstance(algorithm)?.apply {
                    init(it)
                }?.trustManagers?.filterIsInstance<X509TrustManager>() ?: emptyList()
            } ?: emptyList()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        // Guarantees at least one trust manager, so checkServerTrusted either returns on a pass or
        // has a recorded failure to rethrow.
        if (defaultTMList.isEmpty() && additionalTMList.isEmpty()) {
            throw RuntimeException("Couldn't find any X509TrustManagers")
        }
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        defaultTMList.firstOrNull()?.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        var lastException: Exception? = null

        // if ssl context does not throw any exception.
        // it means it successfully validate the server certs. so just return without proceeding next lines
        for (tm in defaultTMList) {
            try {
                tm.checkServerTrusted(chain, authType)
                return
            } catch (e: Exception) {
                lastException = e
                // Each rejection is logged before the next trust manager is tried, so a chain that
                // only the extra KeyStore accepts still logs the default rejection.
                CrashlyticsUtils.logException(e)
            }
        }

        // fall back to the trust managers of the additional key store
        for (tm in additionalTMList) {
            try {
                tm.checkServerTrusted(chain, authType)
                return
            } catch (e: Exception) {
                lastException = e
                CrashlyticsUtils.logException(e)
            }
        }

        if (lastException != null) {
            // Only the exception from the last trust manager tried reaches the caller; earlier
            // ones were only logged.
            throw lastException
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        val defaultTMAcceptedIssuers = defaultTMList.flatMap { it.acceptedIssuers.toList() }.toTypedArray()
        // Default issuers come first in the returned array, followed by those from the extra
        // KeyStore.
        val additionalTMAcceptedIssuers = additionalTMList.flatMap { it.acceptedIssuers.toList() }.toTypedArray()
        return defaultTMAcceptedIssuers + additionalTMAcceptedIssuers
    }
}
