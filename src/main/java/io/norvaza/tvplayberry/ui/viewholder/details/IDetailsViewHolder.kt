/*
 * Contract for filling a details view from one item, with a shared two-second marquee delay.
 */
package io.norvaza.tvplayberry.ui.viewholder.details

import io.norvaza.data.entity.category.base.Category

interface IDetailsViewHolder<T> {

    fun update(item: T, searchCategory: Category? = null)

    companion object {
        const val MARQUEE_DELAY_TIME_MS = 2000L
    }
}
