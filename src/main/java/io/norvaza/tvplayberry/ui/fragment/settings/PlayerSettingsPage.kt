/*
 * Lists the PLAYER_SETTINGS page's four components in call order: live TV and VOD player entries,
 * then default language and subtitle text size.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object PlayerSettingsPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.component(ComponentId.LIVE_TV_PLAYER, LiveTvPlayerPage)
        builder.component(ComponentId.VOD_PLAYER, VodPlayerPage)

        // Both of these open their own sub-page through gotoPage.
        builder.component(ComponentId.DEFAULT_LANGUAGE, DefaultLanguageComponent)
        builder.component(ComponentId.SUBTITLES_TEXT_SIZE, SubtitlesTextSizeComponent)
    }
}
