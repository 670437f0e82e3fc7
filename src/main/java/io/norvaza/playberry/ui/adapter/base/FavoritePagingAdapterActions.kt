/*
 * Declares the single-argument click and long-click callbacks for favorite adapters.
 */
package io.norvaza.playberry.ui.adapter.base

interface FavoritePagingAdapterActions<T> {
    val onClick: (T) -> Unit
    val onLongClick: (T) -> Unit
}
