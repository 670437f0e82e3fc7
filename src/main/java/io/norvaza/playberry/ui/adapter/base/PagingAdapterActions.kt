/*
 * Declares click callbacks where each click also passes a Boolean flag.
 */
package io.norvaza.playberry.ui.adapter.base

interface PagingAdapterActions<T> {
    val onClick: (T, Boolean) -> Unit
    val onLongClick: (T) -> Unit
}
