/*
 * Page contents for PageId.LIVE_TV_PLAYER, supplied by LiveTvPlayerPage; it registers the single
 * component LIVE_TV_PLAYER_RECYCLER and gives it no builder function of its own.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object LiveTvPlayerRecyclerComponent : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        with(builder) {
            component(ComponentId.LIVE_TV_PLAYER_RECYCLER)
        }
    }

}
