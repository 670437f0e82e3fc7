/*
 * Click listener that drops any click arriving within defaultInterval of the last accepted one,
 * timed on the monotonic elapsedRealtime clock.
 */
package io.norvaza.core.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val defaultInterval: Long = 1000L,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0L

    override fun onClick(v: View) {
        // Rejected clicks leave the timestamp unchanged: with 1000 ms, clicks at 5000, 5600 and
        // 6000 fire, are skipped, and fire.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
