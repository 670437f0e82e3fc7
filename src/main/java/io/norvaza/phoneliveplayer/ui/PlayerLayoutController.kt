/*
 * Shows and hides a top and a bottom control bar by sliding them in from, or out to, their screen
 * edges using the utils extension functions. Implementers supply the animation duration and the
 * pin and unpin behaviour. The default methods apply the same timing to both bars and skip
 * whichever layout is null.
 */
package io.norvaza.phoneliveplayer.ui

import android.view.View
import io.norvaza.phoneliveplayer.utils.hideToBottomWithAnimation
import io.norvaza.phoneliveplayer.utils.hideToTopWithAnimation
import io.norvaza.phoneliveplayer.utils.showFromBottomWithAnimation
import io.norvaza.phoneliveplayer.utils.showFromTopWithAnimation

/**
 * Controller handles visibility of player controls.
 */
interface PlayerLayoutController {

    /**
     * Duration used by every animated show and hide; showController ignores it and uses zero.
     */
    val controllerAnimationDuration: Long

    fun pinController()

    fun unPinController()

    /**
     * Shows both bars at once by running the same slide-in with zero duration.
     */
    fun showController(topLayout: View?, bottomLayout: View?) {
        topLayout?.showFromTopWithAnimation(duration = 0L)
        bottomLayout?.showFromBottomWithAnimation(duration = 0L)
    }

    fun showControllerWithAnimation(
            topLayout: View?,
            bottomLayout: View?,
            startDelay: Long = 0L,
            onStartCallback: () -> Unit = {},
            onEndCallback: () -> Unit = {}
    ) {

        // Fires synchronously before either animation is started, so it runs ahead of any
        // startDelay rather than when the slide begins.
        onStartCallback.invoke()
        topLayout?.showFromTopWithAnimation(duration = controllerAnimationDuration, startDelay = startDelay)
        // Only the bottom animation receives onEndCallback, so the callback never runs when
        // bottomLayout is null.
        bottomLayout?.showFromBottomWithAnimation(duration = controllerAnimationDuration, startDelay = startDelay, onEndCallback = onEndCallback)
    }

    fun hideControllerWithAnimation(
            topLayout: View?,
            bottomLayout: View?,
            startDelay: Long = 0L,
            onStartCallback: () -> Unit = {},
            onEndCallback: () -> Unit = {}
    ) {

        onStartCallback.invoke()
        topLayout?.hideToTopWithAnimation(duration = controllerAnimationDuration, startDelay = startDelay)
        // Same ordering as the show path: the end callback is attached to the bottom bar only.
        bottomLayout?.hideToBottomWithAnimation(duration = controllerAnimationDuration, startDelay = startDelay, onEndCallback = onEndCallback)
    }
}
