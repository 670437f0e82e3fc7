/*
 * Declares navigation from the given Context to the old mobile speed test.
 */
package io.norvaza.core.di.actions.mobile

import android.content.Context

interface GoToOldSpeedTestMobileAction {
    fun navigate(context: Context)
}
