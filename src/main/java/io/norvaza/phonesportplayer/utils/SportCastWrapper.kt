/*
 * Process-wide holder for one cast player manager. Release frees the manager and drops the
 * reference, so a second call does nothing.
 */
package io.norvaza.phonesportplayer.utils

import io.norvaza.phonesportplayer.manager.CastPlayerManager

internal object SportCastWrapper {

    private var castSportPlayerManager: CastPlayerManager? = null

    fun initSportCastManager(manager: CastPlayerManager) {
        castSportPlayerManager = manager
    }

    fun release() {
        castSportPlayerManager?.release()
        castSportPlayerManager = null
    }
}
