/*
 * Holds one process-wide CastPlayerManager. Calling release frees it and clears the field, so
 * further calls do nothing until it is set again.
 */
package io.norvaza.phoneliveplayer.utils

import io.norvaza.phoneliveplayer.manager.CastPlayerManager

object LiveCastWrapper {

    private var castLivePlayerManager: CastPlayerManager? = null

    fun initLiveCastManager(manager: CastPlayerManager) {
        castLivePlayerManager = manager
    }

    fun release() {
        castLivePlayerManager?.release()
        castLivePlayerManager = null
    }

}
