/*
 * Extends the media3 PlayerView with gestures: a vertical swipe changes brightness on one half of
 * the screen and volume on the other, and touches are passed on to DoubleTapGestureListener for
 * double taps. onTouchEvent handles the swipes itself and calls the listener's mode methods. The
 * full touch stream goes to a GestureDetectorCompat wrapping the same listener. The three
 * listeners are found after attach through the view id given in the XML attribute controller and
 * are stored on the gesture listener, which is where the getters read them from.
 */
package io.norvaza.media3doubletap

import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import androidx.media3.ui.PlayerView
import android.view.View

import androidx.core.view.GestureDetectorCompat


open class DoubleTapPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PlayerView(context, attrs, defStyleAttr) {
    private var controller: PlayerDoubleTapListener? = null
        get() = tapGestureListener.controller
            set(controller) {
                tapGestureListener.controller = controller
                field = controller
            }


    private var volumeController: PlayerVolumeListener? = null
        get() = tapGestureListener.volumeController
            set(controller) {
                tapGestureListener.volumeController = controller
                field = controller
            }


    private var brightnessController: PlayerBrightnessListener? = null
        get() = tapGestureListener.brightnessController
            set(controller) {
                tapGestureListener.brightnessController = controller
                field = controller
            }


    /**
     * Built before init runs, so the listener exists before any touch arrives.
     */
    private val tapGestureListener: DoubleTapGestureListener = DoubleTapGestureListener(rootView)
    private val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(context, tapGestureListener)
    /**
     * View id taken from the controller XML attribute; -1 means no listener view was named.
     */
    private var controllerRef = NO_CONTROLLER_REFERENCE

    fun isInDoubleTapMode(): Boolean {
        return tapGestureListener.isDoubleTapping
    }

    fun keepInDoubleTapMode() {
        tapGestureListener.keepInDoubleTapMode()
    }

    fun cancelInDoubleTapMode() {
        tapGestureListener.cancelInDoubleTapMode()
    }

    private fun keepInVolumeMode(posX: Float, posY: Float) {
        tapGestureListener.keepInVolumeMode(posX, posY)
    }

    fun cancelVolumeMode() {
        tapGestureListener.cancelVolumeMode()
    }

    private fun startVolumeMode() {
        tapGestureListener.startVolumeMode()
    }

    private fun startBrightnessMode() {
        tapGestureListener.startBrightnessMode()
    }

    private fun keepInBrightnessMode(posX: Float, posY: Float) {
        tapGestureListener.keepInBrightnessMode(posX, posY)
    }

    fun cancelBrightnessMode() {
        tapGestureListener.cancelBrightnessMode()
    }

    /**
     * isDoubleTapEnabled sends events to the gesture detector; the other two switch the brightness
     * and volume swipes on or off.
     */
    var isDoubleTapEnabled: Boolean = true
    var isVolumeChanged: Boolean = true
    var isBrightnessChanged: Boolean = true
    private var dr: Float = 0f
    private var screenWidth: Float = 0f
    private var screenHeight: Float = 0f
    private var initialPos: PointF = PointF()
    private var isRtl = false

    /**
     * Reads the RTL direction once. The context must be an Activity, otherwise the cast throws.
     * Touch coordinates are relative to this view but are compared with the real display size, so
     * the zones line up with the screen only when the view fills it.
     */
    init {
        isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.DoubleTapPlayerView, 0, 0)
            controllerRef = array.getResourceId(R.styleable.DoubleTapPlayerView_controller, NO_CONTROLLER_REFERENCE)
            array.recycle()
        }
        val metrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getRealMetrics(metrics)
        setMetrics(metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat())
    }

    private var diffY: Float = 0F

    private fun setMetrics(width: Float, height: Float) {
        screenWidth = width
        screenHeight = height
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // With screenHeight 2000 the dead zones are y < 240 and y > 1760. Returning false
                // on the down event means the rest of that gesture does not come to this view at
                // all.
                if (!isEnabled) return false

                // ignore touches in the top and bottom 12% of the screen
                if (event.y < (DEADZONE_Y * screenHeight / 100) || event.y > (screenHeight * (100 - DEADZONE_Y) / 100)) return false
                // Stores the down point. Its x picks the side for the whole gesture: the left half
                // (the right half in RTL) controls brightness and the other half volume.
                initialPos[event.x] = event.y
                if ((!isRtl && initialPos.x < screenWidth / 2) || (isRtl && initialPos.x > screenWidth / 2)) {
                    if (isBrightnessChanged) startBrightnessMode()
                } else {
                    if (isVolumeChanged) startVolumeMode()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isEnabled) return false
                if (event.y < DEADZONE_Y * screenHeight / 100 || event.y > screenHeight * (100 - DEADZONE_Y) / 100) return false
                diffY = event.y - initialPos.y
                // The distance is measured from the down point, not from the last move. With
                // screenHeight 2000, a move 500 px upward gives diffY -500 and dr 0.25, so 0.5 is
                // passed as the second argument. That argument is a scaled amount of movement, not
                // a y position.
                if (Math.abs(diffY) > MINIMUM_DISTANCE) {
                    dr = -diffY / screenHeight
                    if ((!isRtl && initialPos.x < screenWidth / 2) || (isRtl && initialPos.x > screenWidth / 2)) {
                        if (isBrightnessChanged) {
                            keepInBrightnessMode(initialPos.x, 2 * dr)
                        }
                    } else {
                        if (isVolumeChanged) {
                            keepInVolumeMode(initialPos.x, 2 * dr)
                        }
                    }
                }
            }

            // Ends the mode on the side where the touch began, even when the finger has crossed to
            // the other half.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isEnabled) return false
                if ((!isRtl && initialPos.x < screenWidth / 2) || (isRtl && initialPos.x > screenWidth / 2)) {
                    if (isBrightnessChanged) cancelBrightnessMode()
                } else {
                    if (isVolumeChanged) cancelVolumeMode()
                }
            }
        }

        // With double tap enabled, every event goes to the detector and is consumed, so
        // PlayerView's own touch handling never sees it. The swipe handling above runs in both
        // cases.
        return if (isDoubleTapEnabled) {
            gestureDetector.onTouchEvent(event)
            true
        } else super.onTouchEvent(
            event
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // One view can serve as any of the three listeners. A failed lookup or cast is printed and
        // leaves the listeners unchanged.
        if (controllerRef != NO_CONTROLLER_REFERENCE) {
            try {
                val view = (parent as View).findViewById<View>(controllerRef)
                if (view is PlayerDoubleTapListener) {
                    controller = view
                }
                if (view is PlayerVolumeListener) {
                    volumeController = view
                }
                if (view is PlayerBrightnessListener) {
                    brightnessController = view
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * MINIMUM_DISTANCE is in pixels, DEADZONE_Y is a percentage of the screen height.
         */
        private const val MINIMUM_DISTANCE = 10
        private const val DEADZONE_Y = 12
        private const val NO_CONTROLLER_REFERENCE = -1
    }
}
