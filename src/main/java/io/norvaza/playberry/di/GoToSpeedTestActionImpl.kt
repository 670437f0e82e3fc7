/*
 * Implements the old mobile speed test action by opening that screen through
 * NavigationUtils.gotoOldSpeedTest with the given context.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.core.di.actions.mobile.GoToOldSpeedTestMobileAction
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class GoToSpeedTestActionImpl @Inject constructor() : GoToOldSpeedTestMobileAction {
    override fun navigate(context: Context) {
        NavigationUtils.gotoOldSpeedTest(context)
    }
}
