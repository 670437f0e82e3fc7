/*
 * Clear-cache page: a ProfileEmptyPage with the clear-cache title, cached icon and description,
 * bound to PageId.CLEAR_CACHE.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId

class ClearCacheSettingFragment : ProfileEmptyPage(R.string.button_clear_cache, R.drawable.ic_cached, R.string.clear_cache_description) {
    override val currentPageId = PageId.CLEAR_CACHE
}
