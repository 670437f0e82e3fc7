package io.norvaza.playberry.ui.adapter.base

import io.norvaza.core.adapter.IAdapter

/**
 * Represents a basic interface of an adapter for phone flavour of the app,
 * adding of [onClick] and [onLongClick] listeners.
 *
 * @param T is a type of data in lists of adapter implementation.
 */
interface IPhoneAdapter<T> : IAdapter<T> {

    /**
     * Represents a call back for click action.
     */
    var onClick: (item: T) -> Unit

    /**
     * Represents a call back for long click action.
     */
    var onLongClick: (item: T) -> Unit
}
