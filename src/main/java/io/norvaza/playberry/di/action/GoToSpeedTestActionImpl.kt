/*
 * Opens the old speed test screen by passing the caller's context straight to
 * NavigationUtils.gotoOldSpeedTest.
 */
package io.norvaza.playberry.di.action

import android.content.Context
import io.norvaza.core.di.actions.mobile.GoToOldSpeedTestMobileAction
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class GoToSpeedTestActionImpl @Inject constructor() : GoToOldSpeedTestMobileAction {
    override fun navigate(context: Context) {
        NavigationUtils.gotoOldSpeedTest(context)
    }
}
