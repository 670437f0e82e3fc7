/*
 * Builds a PagingSource over one category's items. Only category.id reaches the DAO, and each call
 * yields a new source.
 */
package io.norvaza.core.datasource.db.helper.item

import androidx.paging.PagingSource
import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao
import io.norvaza.data.entity.category.base.Category
import javax.inject.Inject

class LoadPagingItemsByCategoryDaoHelper<T : Any> @Inject constructor(private val itemDao: BasePagingLoadByCategoryDao<T>) {
    fun load(category: Category): PagingSource<Int, T> = itemDao.getPagingItemsByCategory(category.id)
}
