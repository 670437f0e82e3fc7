/*
 * Page contents for PageId.DEFAULT_MY_LIST_PAGE, supplied by DefaultMyListPage; it registers the
 * single component DEFAULT_MY_LIST_CATEGORY_RECYCLER and passes no builder function of its own for
 * it.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object DefaultMyListCategoryRecyclerComponent : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        with(builder) {
            component(ComponentId.DEFAULT_MY_LIST_CATEGORY_RECYCLER)
        }
    }

}
