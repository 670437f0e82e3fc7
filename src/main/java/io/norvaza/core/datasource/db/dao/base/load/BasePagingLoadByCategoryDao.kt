/*
 * Provides an Int-keyed PagingSource of T limited to one category id.
 */
package io.norvaza.core.datasource.db.dao.base.load

import androidx.paging.PagingSource

interface BasePagingLoadByCategoryDao<T : Any> {
    fun getPagingItemsByCategory(categoryId: String): PagingSource<Int, T>
}
