/*
 * Component step that calls gotoPage with PageId.LIVE_TV_PLAYER and LiveTvPlayerRecyclerComponent;
 * as a singleton implementing the function type, it can be passed as a value wherever that
 * function type is expected.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object LiveTvPlayerPage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        with(builder) {
            gotoPage(PageId.LIVE_TV_PLAYER, LiveTvPlayerRecyclerComponent)
        }
    }

}
