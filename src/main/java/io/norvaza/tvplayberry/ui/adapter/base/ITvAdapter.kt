/*
 * Extends the adapter contract with item click, long-click and focus-change callbacks.
 */
package io.norvaza.tvplayberry.ui.adapter.base

import io.norvaza.core.adapter.IAdapter

interface ITvAdapter<T> : IAdapter<T> {

    var onClick: (T) -> Unit

    var onLongClick: (T) -> Unit

    var onFocus: (T, Boolean) -> Unit

}
