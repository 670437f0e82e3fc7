/*
 * Player-settings entry of the profile and settings page; it links page id PLAYER_SETTINGS to
 * PlayerSettingsPage, which lists the player-related components.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object PlayerSettingsComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.PLAYER_SETTINGS, PlayerSettingsPage)
    }
}
