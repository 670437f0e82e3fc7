/*
 * Builder function for the LAUNCH_SPEED_TEST page; invoke leaves the builder untouched, so no
 * components are added.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object LaunchSpeedTestPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        // This page has no components.
    }
}
