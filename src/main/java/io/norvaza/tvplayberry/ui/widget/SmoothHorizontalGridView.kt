/*
 * A horizontal grid that throttles left and right key events reaching its unhandled-key listener,
 * so a held key moves at most once per scrollDelay milliseconds. Any key release resets the timer,
 * so the next press goes through at once.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.leanback.widget.HorizontalGridView

import io.norvaza.tvplayberry.R

class SmoothHorizontalGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    HorizontalGridView(context, attrs, defStyle) {

    /**
     * Defaults to 250 ms, is overridden by the attribute at index 0, and can be changed at
     * runtime.
     */
    var scrollDelay: Long = 250L
    private var lastScrollTime = 0L

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SmoothHorizontalGridView).apply {
            scrollDelay = getInt(0, 250).toLong()
            recycle()
        }

        setOnUnhandledKeyListener { event ->
            when {
                // Any key-up, of any key code, resets the throttle and is not consumed.
                event.action == KeyEvent.ACTION_UP -> {
                    lastScrollTime = 0
                    false
                }
                event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val time = System.currentTimeMillis()

                    // Example with 250 ms: presses at T, T+100 and T+300. The first passes, the
                    // second is consumed because 100 < 250, and the third passes because 300 ≥
                    // 250. Consumed presses do not move lastScrollTime.
                    if (time - lastScrollTime < scrollDelay) true else {
                        lastScrollTime = time
                        false
                    }
                }
                else -> false
            }
        }
    }
}
