/*
 * Fills the TV guide settings page reached through TvGuideSettingsPage. The autoplay switch entry
 * is paired with AutoplayChannelsSwitchComponent, which calls nextEmpty. The text size entry is
 * paired with TvGuideTextSizePage, which calls gotoPage.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object TvGuideSettingsComponents : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        with(builder) {
            component(ComponentId.AUTOPLAY_CHANNELS_SWITCH, AutoplayChannelsSwitchComponent)
            component(ComponentId.TEXT_SIZE, TvGuideTextSizePage)
        }
    }

}
