/*
 * Speed-test entry of the profile and settings page; it links page id LAUNCH_SPEED_TEST to
 * LaunchSpeedTestPage, which adds no components.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object LaunchSpeedTestComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.LAUNCH_SPEED_TEST, LaunchSpeedTestPage)
    }
}
