/*
 * Component step that calls gotoPage with PageId.VOD_PLAYER and VodPlayerRecyclerComponent,
 * following the same pattern as LiveTvPlayerPage; as an object of the function type, it is passed
 * as a value.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object VodPlayerPage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        with(builder) {
            gotoPage(PageId.VOD_PLAYER, VodPlayerRecyclerComponent)
        }
    }

}
