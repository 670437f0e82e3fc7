/*
 * Clear-search-history page: a ProfileEmptyPage with its title, auto-delete icon and description,
 * bound to PageId.CLEAR_SEARCH_HISTORY.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId

class ClearSearchHistorySettingFragment : ProfileEmptyPage(R.string.clear_all_search_history, R.drawable.ic_auto_delete, R.string.clear_search_history_description) {
    override val currentPageId = PageId.CLEAR_SEARCH_HISTORY
}
