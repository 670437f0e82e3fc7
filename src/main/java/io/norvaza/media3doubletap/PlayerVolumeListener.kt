/*
 * Volume drag callbacks: start, each touch position reported, then finish.
 */
package io.norvaza.media3doubletap

interface PlayerVolumeListener {
    fun onVolumeChangingStarted()
    fun onVolumeChangingProgressUp(posX: Float, posY: Float)
    fun onVolumeChangingFinished()
}
