/*
 * Page contents for PageId.TV_GUIDE_TEXT_SIZE, supplied by TvGuideTextSizePage; it registers only
 * TEXT_SIZE_RECYCLER, with no builder function of its own.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object TextSizeRecyclerComponent : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        with(builder) {
            component(ComponentId.TEXT_SIZE_RECYCLER)
        }
    }

}
