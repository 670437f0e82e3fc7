/*
 * Callback contract with one method, setNetworkDisconnect, taking no arguments.
 */
package io.norvaza.playberry.ui.fragment.base

interface NetworkDisconnectedCallback {
        fun setNetworkDisconnect()
    }
