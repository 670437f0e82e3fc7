/*
 * A collection of Identifiable items unique by id: lookups compare ids, add replaces a same-id
 * item in place, and bulk operations run the single-item call for every element and return true
 * only when each returned true.
 */
package io.norvaza.core.utils

import io.norvaza.data.interfaces.Identifiable

class UniqueIdList : MutableCollection<Identifiable> {

    private val list = arrayListOf<Identifiable>()
    override val size: Int
        get() = list.size

    override fun contains(element: Identifiable) =
        list.firstOrNull { element.id == it.id } != null

    override fun containsAll(elements: Collection<Identifiable>) =
        elements.map(::contains)
            .ifNotEmpty()
            ?.reduce(Boolean::and)
            ?: false //If collection is empty list == false

    override fun isEmpty(): Boolean = list.isEmpty()

    override fun add(element: Identifiable): Boolean {
        val it = list.firstOrNull { element.id == it.id }

        // Replacement reports false even though the item changed.
        return if (it != null) {
            val index = list.indexOf(it)
            list.remove(it)
            list.add(index, element)
            false
        } else list.add(element)
    }

    override fun addAll(elements: Collection<Identifiable>) =
        elements.map(::add)
            .ifNotEmpty()
            ?.reduce(Boolean::and)
            ?: false //If collection is empty list == false

    override fun clear() = list.clear()

    /**
     * Removal through this iterator changes the backing list directly.
     */
    override fun iterator() = list.iterator()

    override fun remove(element: Identifiable) =
        list.firstOrNull { element.id == it.id }?.let {
            list.remove(it)
        } ?: false

    override fun removeAll(elements: Collection<Identifiable>) =
        elements.map(::remove)
            .ifNotEmpty()
            ?.reduce(Boolean::and)
            ?: false //If collection is empty list == false

    override fun retainAll(elements: Collection<Identifiable>) =
        list.retainAll { element -> element.id in elements.map(Identifiable::id) }
}
