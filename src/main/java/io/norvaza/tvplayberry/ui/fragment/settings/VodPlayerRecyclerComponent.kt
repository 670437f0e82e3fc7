/*
 * Page contents for PageId.VOD_PLAYER, supplied by VodPlayerPage; it registers the single
 * component VOD_PLAYER_RECYCLER without a builder function, so no further page is chained from it
 * here.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object VodPlayerRecyclerComponent : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        with(builder) {
            component(ComponentId.VOD_PLAYER_RECYCLER)
        }
    }

}
