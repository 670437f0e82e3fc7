/*
 * Component step behind DEFAULT_HOME_PAGE in ContentSettingsComponents; it calls gotoPage with
 * PageId.DEFAULT_HOME_PAGE and DefaultHomePageRecyclerComponent, which registers that page's
 * single component.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object DefaultHomePage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        with(builder) {
            gotoPage(PageId.DEFAULT_HOME_PAGE, DefaultHomePageRecyclerComponent)
        }
    }

}
