/*
 * Declares one getter, getGoToOldSpeedTestMobileActionProvider, returning a
 * GoToOldSpeedTestMobileAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.GoToOldSpeedTestMobileAction

interface GoToOldSpeedTestMobileActionProvider {
    fun getGoToOldSpeedTestMobileActionProvider(): GoToOldSpeedTestMobileAction
}
