/*
 * Reports soft-keyboard open/close changes to a callback, but only while the owner's lifecycle is
 * at or above minState. A global layout listener on the root view compares the view's height with
 * the visible window frame on each layout and passes a boolean to setCurrentKeyboardState. That
 * method calls the callback only when the value changes. Lifecycle events attach the listener on
 * the event that enters minState (create, start or resume) and detach it on the matching event
 * that leaves it (destroy, stop or pause).
 */
package io.norvaza.playberry.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * Util for observing keyboard state (opened/closed) observing lifecycle state
 */
class KeyboardListener(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val rootViewProvider: () -> View?,
    private val onKeyboardVisibilityChanged: (Boolean) -> (Unit)
) : LifecycleObserver {

    /**
     * Null until the first layout, so the first measured value always reaches the callback.
     */
    private var currentKeyboardState: Boolean? = null
    private var listener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        // Registering the observer makes the lifecycle replay events up to the current state,
        // which can call addListener here as well as below.
        lifecycleOwner.lifecycle.addObserver(this)
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(minState)) {
            addListener()
        }
    }

    private fun setCurrentKeyboardState(value: Boolean?) {
        if (value == null) return
        if (currentKeyboardState != value) {
            currentKeyboardState = value
            onKeyboardVisibilityChanged(value)
        }
    }

    private fun addListener() {
        // Guard against attaching twice when both init and a replayed or repeated lifecycle event
        // call this.
        if (listener != null) return
        val currentListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootViewProvider()?.let {
                    val visibleFrame = Rect()
                    it.getWindowVisibleDisplayFrame(visibleFrame)
                    val height: Int = it.height
                    val hiddenHeight: Int = height - visibleFrame.bottom
                    // The keyboard counts as open when more than 15% of the view is hidden: height
                    // 2000 with frame bottom 1200 hides 800, which is over 300, so it is open;
                    // bottom 1950 hides 50, so it is closed.
                    val isKeyboardOpened = (hiddenHeight.toDouble()) > height * 0.15
                    setCurrentKeyboardState(isKeyboardOpened)
                }
            }
        }
        rootViewProvider()?.viewTreeObserver?.addOnGlobalLayoutListener(currentListener)
        listener = currentListener
    }

    private fun removeListener() {
        // The root view is looked up again here, so the listener is only detached from the view
        // that rootViewProvider returns at this moment.
        rootViewProvider()?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        listener = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        if (minState == Lifecycle.State.CREATED) {
            addListener()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        if (minState == Lifecycle.State.STARTED) {
            addListener()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (minState == Lifecycle.State.RESUMED) {
            addListener()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        if (minState == Lifecycle.State.RESUMED) {
            removeListener()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        if (minState == Lifecycle.State.STARTED) {
            removeListener()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        if (minState == Lifecycle.State.CREATED) {
            removeListener()
        }
    }
}
