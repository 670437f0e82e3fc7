/*
 * Gives a paging adapter of non-null items click, long-click and focus callbacks.
 */
package io.norvaza.tvplayberry.ui.adapter.base

import io.norvaza.core.adapter.IPagingAdapter

interface ITvPagingAdapter<T: Any> : IPagingAdapter<T> {

    var onClick: (T) -> Unit

    var onLongClick: (T) -> Unit

    var onFocus: (T, Boolean) -> Unit

}
