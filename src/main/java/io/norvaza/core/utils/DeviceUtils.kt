/*
 * Tells whether the device is in television UI mode by reading UiModeManager.
 */
package io.norvaza.core.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

object DeviceUtils {

    /**
     * True when the device runs in television mode
     */
    fun isTV(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // A missing or non-UiModeManager service leaves null here, and null never equals the mode
        // constant, so the answer is false.
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
