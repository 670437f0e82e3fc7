/*
 * Wraps a single connectivity flag for the search screen.
 */
package io.norvaza.phonesearch.model

data class NetworkState(
    val isConnected: Boolean
)
