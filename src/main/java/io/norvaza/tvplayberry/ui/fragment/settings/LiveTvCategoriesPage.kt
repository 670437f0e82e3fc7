/*
 * Component step behind LIVE_TV_CATEGORIES in ContentSettingsComponents; it calls gotoPage with
 * PageId.LIVE_TV_CATEGORIES and passes LiveTvCategoriesComponents alongside it as the second
 * argument.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object LiveTvCategoriesPage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        with(builder) {
            gotoPage(PageId.LIVE_TV_CATEGORIES, LiveTvCategoriesComponents)
        }
    }

}
