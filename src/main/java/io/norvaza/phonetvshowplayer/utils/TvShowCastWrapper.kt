/*
 * Keeps one process-wide CastPlayerManager so it can be released later; release does nothing when
 * none is set and clears the reference afterwards.
 */
package io.norvaza.phonetvshowplayer.utils

import io.norvaza.phonetvshowplayer.manager.CastPlayerManager

object TvShowCastWrapper {
    private var castTvShowPlayerManager: CastPlayerManager? = null

    fun initTvShowCastManager(manager: CastPlayerManager) {
        castTvShowPlayerManager = manager
    }

    fun release() {
        castTvShowPlayerManager?.release()
        castTvShowPlayerManager = null
    }
}
