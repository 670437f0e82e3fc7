/*
 * Extends IPagingAdapter with mutable click and long-click callback properties.
 */
package io.norvaza.playberry.ui.adapter.base

import io.norvaza.core.adapter.IPagingAdapter

interface IPhonePagingAdapter<T> : IPagingAdapter<T> {
    var onItemClick: (T, Boolean) -> Unit
    var onItemLongClick: (T) -> Unit
}
