/*
 * Component step behind DEFAULT_MY_LIST_CATEGORY in ContentSettingsComponents; gotoPage receives
 * PageId.DEFAULT_MY_LIST_PAGE and DefaultMyListCategoryRecyclerComponent, which registers that
 * page's one component.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object DefaultMyListPage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        with(builder) {
            gotoPage(PageId.DEFAULT_MY_LIST_PAGE, DefaultMyListCategoryRecyclerComponent)
        }
    }

}
