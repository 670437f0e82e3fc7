/*
 * Gives the page it is applied to a single component, the live TV categories list, and no links
 * onward to other pages.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

/**
 * Fills the live TV categories page that LiveTvCategoriesPage opens.
 */
internal object LiveTvCategoriesComponents : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.component(ComponentId.LIVE_TV_CATEGORIES_RECYCLER)
    }
}
