/*
 * Fills the content settings page reached through ContentSettingsPage by registering four
 * component ids. Each id is paired with a page object whose invoke receives a ComponentBuilder and
 * calls gotoPage for its own sub-page.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object ContentSettingsComponents : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        with(builder) {
            component(ComponentId.LIVE_TV_CATEGORIES, LiveTvCategoriesPage)
            component(ComponentId.DEFAULT_HOME_PAGE, DefaultHomePage)
            component(ComponentId.DEFAULT_MY_LIST_CATEGORY, DefaultMyListPage)
            component(ComponentId.TV_GUIDE_SETTINGS, TvGuideSettingsPage)
        }
    }

}
