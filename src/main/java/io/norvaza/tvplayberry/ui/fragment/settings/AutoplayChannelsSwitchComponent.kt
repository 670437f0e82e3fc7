/*
 * Supplies the ComponentBuilder step for the autoplay channels switch, which
 * TvGuideSettingsComponents registers under AUTOPLAY_CHANNELS_SWITCH; its only action is calling
 * nextEmpty with PageId.THIRD_EMPTY_FRAGMENT.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object AutoplayChannelsSwitchComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        with(builder) {
            nextEmpty(PageId.THIRD_EMPTY_FRAGMENT)
        }
    }

}
