/*
 * Contract for replacing, softly refreshing, updating or removing items in a list adapter.
 */
package io.norvaza.core.adapter

interface IAdapter<T> {
    fun update(data: List<T>)
    fun updateSoftly(data: List<T>)
    fun updateItem(item: T)
    fun removeItem(item: T)
}
