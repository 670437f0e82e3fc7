/*
 * Component step behind TV_GUIDE_SETTINGS in ContentSettingsComponents; gotoPage receives
 * PageId.TV_GUIDE_SETTINGS and TvGuideSettingsComponents, which registers the autoplay switch and
 * text size entries.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object TvGuideSettingsPage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        with(builder) {
            gotoPage(PageId.TV_GUIDE_SETTINGS, TvGuideSettingsComponents)
        }
    }

}
