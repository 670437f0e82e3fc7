/*
 * Keeps one shared CastPlayerManager until release, which frees it and clears the reference, so a
 * second release does nothing.
 */
package io.norvaza.phonefakeplayer.utils

import io.norvaza.phonefakeplayer.manager.CastPlayerManager

object FakeCastWrapper {

    private var castFakePlayerManager: CastPlayerManager? = null

    fun initFakeCastManager(manager: CastPlayerManager) {
        castFakePlayerManager = manager
    }

    fun release() {
        castFakePlayerManager?.release()
        castFakePlayerManager = null
    }
}
