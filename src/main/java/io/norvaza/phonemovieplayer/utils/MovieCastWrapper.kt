/*
 * Holds one CastPlayerManager in a process-wide singleton; release frees it and drops the
 * reference, so a second release does nothing.
 */
package io.norvaza.phonemovieplayer.utils

import io.norvaza.phonemovieplayer.manager.CastPlayerManager

object MovieCastWrapper {

    private var castMoviePlayerManager: CastPlayerManager? = null

    fun initMovieCastManager(manager: CastPlayerManager) {
        castMoviePlayerManager = manager
    }

    fun release() {
        castMoviePlayerManager?.release()
        castMoviePlayerManager = null
    }
}
