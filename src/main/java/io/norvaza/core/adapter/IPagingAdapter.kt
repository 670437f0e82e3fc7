/*
 * Contract for paging adapters with an item filter, a load callback and per-item updates.
 */
package io.norvaza.core.adapter

interface IPagingAdapter<T> {

    var filterFunction: (data: T) -> Boolean
    var onDataLoaded: ((data: List<T>) -> Unit)?

    fun update(item: T)
    fun remove(item: T)
    fun invalidate()
}
