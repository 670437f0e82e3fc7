/*
 * Callbacks for a brightness drag: start, each touch position, finish, level save.
 */
package io.norvaza.media3doubletap

interface PlayerBrightnessListener {
    fun onBrightnessChangingStarted()
    fun onBrightnessProgressUp(posX: Float, posY: Float)
    fun onBrightnessChangingFinished()
    fun onBrightnessLevelSave()
}
