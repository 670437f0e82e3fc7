/*
 * Page contents for PageId.DEFAULT_HOME_PAGE, supplied by DefaultHomePage; it registers the single
 * component DEFAULT_HOME_PAGE_RECYCLER and passes no builder function of its own for it.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object DefaultHomePageRecyclerComponent : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        with(builder) {
            component(ComponentId.DEFAULT_HOME_PAGE_RECYCLER)
        }
    }

}
