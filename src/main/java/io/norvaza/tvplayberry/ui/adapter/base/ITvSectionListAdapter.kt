/*
 * Item click, long-click and focus callbacks plus two updates: one item, or a list of paged
 * categories.
 */
package io.norvaza.tvplayberry.ui.adapter.base

import io.norvaza.core.viewmodel.home.AbsHomeViewModel

interface ITvSectionListAdapter<T: Any> {

    var onClick: (T) -> Unit

    var onLongClick: (T) -> Unit

    var onFocus: (T, Boolean) -> Unit

    fun update(item: T)

    fun update(
        data: List<AbsHomeViewModel.PagedCategory<T>>,
    )

}
