/*
 * Ties the clear-cache entry to page id CLEAR_CACHE, with ClearCachePage as that page's builder
 * function; ClearCachePage adds no components.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object ClearCacheComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.CLEAR_CACHE, ClearCachePage)
    }
}
