/*
 * Keeps one lazily created CastPlayer, built from the shared CastContext, behind a
 * companion-object accessor, and lets callers register a session-availability listener on it.
 */
package io.norvaza.playberry.utils.manager

import android.content.Context

import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener

import com.google.android.gms.cast.framework.CastContext

import io.norvaza.core.utils.CrashlyticsUtils

import timber.log.Timber

class CastPlayerManager private constructor(castContext: CastContext) {
    private val player: CastPlayer = CastPlayer(castContext)

    fun setSessionListener(sessionListener: SessionAvailabilityListener) {
        player.setSessionAvailabilityListener(sessionListener)
    }

    companion object {
        private var instance: CastPlayerManager? = null

        fun getInstance(context: Context): CastPlayerManager? {
            // If getting the shared CastContext or building the player throws, the error is logged
            // and reported, null is returned, and the next call tries again.
            if (instance == null) {
                try {
                    instance = CastPlayerManager(CastContext.getSharedInstance(context))
                } catch (e: Exception) {
                    Timber.e(e)
                    CrashlyticsUtils.logException(e)
                }
            }
            return instance
        }
    }
}
