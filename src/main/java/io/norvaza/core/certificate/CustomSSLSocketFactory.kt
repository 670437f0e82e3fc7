/*
 * Supplies TLS sockets whose server certificates are judged by the injected CustomTrustManager. A
 * TLS SSLContext is built once with that trust manager, and each createSocket overload forwards
 * its arguments unchanged to that context's socket factory.
 */
package io.norvaza.core.certificate

import java.net.InetAddress
import java.net.Socket
import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

@Singleton
class CustomSSLSocketFactory @Inject constructor(val trustManager: CustomTrustManager) : SSLSocketFactory() {
    /**
     * No key managers or random source are given, so the context uses the provider defaults for
     * those and only the trust decision is customised.
     */
    private val sslContext: SSLContext = SSLContext.getInstance("TLS").apply {
        init(null, arrayOf(trustManager), null)
    }

    /**
     * Layers TLS over an already connected socket; autoClose decides whether closing the TLS
     * socket also closes the one underneath.
     */
    override fun createSocket(socket: Socket?, host: String?, port: Int, autoClose: Boolean): Socket? {
        return sslContext.socketFactory?.createSocket(socket, host, port, autoClose)
    }

    override fun createSocket(host: String?, port: Int): Socket? {
        return sslContext.socketFactory?.createSocket(host, port)
    }

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket? {
        return sslContext.socketFactory?.createSocket(host, port, localHost, localPort)
    }

    override fun createSocket(host: InetAddress?, port: Int): Socket? {
        return sslContext.socketFactory?.createSocket(host, port)
    }

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket? {
        return sslContext.socketFactory?.createSocket(address, port, localAddress, localPort)
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return emptyArray()
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return emptyArray()
    }
}
