/*
 * Double-tap gesture callbacks: start position, each later touch position, then finish.
 */
package io.norvaza.media3doubletap

interface PlayerDoubleTapListener {
    fun onDoubleTapStarted(posX: Float, posY: Float)
    fun onDoubleTapProgressUp(posX: Float, posY: Float)
    fun onDoubleTapFinished()
}
