/*
 * Tracks three timed gesture modes on a player: double tap, volume swipe and brightness swipe.
 * Each mode has a flag and a Runnable that clears the flag and tells its listener that the mode
 * finished. The Runnables are posted on a main-thread Handler, so every "keep" call pushes back
 * the end of its mode. While one swipe mode is running, double taps neither start nor report
 * progress, and single taps are taken as further taps of the running double tap.
 */
package io.norvaza.media3doubletap

import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View


class DoubleTapGestureListener(private val rootView: View) :
    GestureDetector.SimpleOnGestureListener() {

    var isDoubleTapping = false
    var isVolumeChanging = false
    var isBrightnessChanging = false

    private val handler: Handler = Handler(Looper.getMainLooper())
    var controller: PlayerDoubleTapListener? = null
    var volumeController: PlayerVolumeListener? = null
    var brightnessController: PlayerBrightnessListener? = null
    private val doubleTapDelay: Long = DOUBLE_TAP_DELAY

    // runnable
    private val runnableBrightness: Runnable = Runnable {
        isBrightnessChanging = false
        brightnessController?.onBrightnessChangingFinished()
    }
    private val runnableVolume: Runnable = Runnable {
        isVolumeChanging = false
        volumeController?.onVolumeChangingFinished()
    }
    /**
     * Ends double-tap mode DOUBLE_TAP_DELAY (650 ms) after the last keepInDoubleTapMode call
     * unless cancelled first.
     */
    private val runnable: Runnable = Runnable {
        isDoubleTapping = false
        controller?.onDoubleTapFinished()
    }

    fun startVolumeMode() {
        volumeController?.onVolumeChangingStarted()
    }

    /**
     * The flag is set only once the swipe has really moved, not by startVolumeMode, and any
     * pending end is dropped while the finger keeps moving.
     */
    fun keepInVolumeMode(posX: Float, posY: Float) {
        isVolumeChanging = true
        handler.removeCallbacks(runnableVolume)
        volumeController?.onVolumeChangingProgressUp(posX, posY)
    }

    /**
     * The mode stays on for 1000 ms after the finger lifts, which keeps a quick tap after a swipe
     * from starting a double tap.
     */
    fun cancelVolumeMode() {
        handler.postDelayed(runnableVolume, VOLUME_BRIGHTNESS_CHANGE_DELAY)
    }

    fun startBrightnessMode() {
        brightnessController?.onBrightnessChangingStarted()
    }

    fun keepInBrightnessMode(posX: Float, posY: Float) {
        isBrightnessChanging = true
        handler.removeCallbacks(runnableBrightness)
        brightnessController?.onBrightnessProgressUp(posX, posY)
    }

    /**
     * Unlike volume, brightness stores its level at once, before the delayed end.
     */
    fun cancelBrightnessMode() {
        brightnessController?.onBrightnessLevelSave()
        handler.postDelayed(runnableBrightness, VOLUME_BRIGHTNESS_CHANGE_DELAY)
    }

    /**
     * Each call restarts the 650 ms window, so a series of taps keeps the mode alive until they
     * stop.
     */
    fun keepInDoubleTapMode() {
        isDoubleTapping = true
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, doubleTapDelay)
    }

    fun cancelInDoubleTapMode() {
        handler.removeCallbacks(runnable)
        isDoubleTapping = false
        controller?.onDoubleTapFinished()
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Claiming the down event during double-tap mode keeps the detector delivering the rest of
        // each tap.
        return if (isDoubleTapping) true
        else super.onDown(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Inside double-tap mode every further single tap counts as progress, for example a
        // further skip, instead of a click.
        return if (isDoubleTapping && !isBrightnessChanging && !isVolumeChanging) {
            controller?.onDoubleTapProgressUp(e.x, e.y)
            true
        } else {
            super.onSingleTapUp(e)
        }
    }

    // From documentation:
    // Notified when a tap occurs with the up MotionEvent that triggered it.
    // This will be triggered immediately for every up event received, which may be too soon to actually dispatch a double-tap.
    // If you only want to dispatch an event after being sure that the event is not the first tap of a double-tap, use this method.
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Outside double-tap mode, a confirmed single tap becomes a click on the root view.
        return if (isDoubleTapping) true else rootView.performClick()
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // A second double tap while the mode runs does not start it again.
        if (!isDoubleTapping && !isBrightnessChanging && !isVolumeChanging) {
            isDoubleTapping = true
            keepInDoubleTapMode()
            controller?.onDoubleTapStarted(e.x, e.y)
        }
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        // Only the lift of the second tap reports progress, not its down or move events.
        return if (e.actionMasked == MotionEvent.ACTION_UP && isDoubleTapping && !isBrightnessChanging && !isVolumeChanging) {
            controller?.onDoubleTapProgressUp(e.x, e.y)
            true
        } else {
            super.onDoubleTapEvent(e)
        }
    }

    companion object {
        private const val DOUBLE_TAP_DELAY: Long = 650
        private const val VOLUME_BRIGHTNESS_CHANGE_DELAY: Long = 1000
    }
}
