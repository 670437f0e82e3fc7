/*
 * Hands out the DAO's favorites PagingSource. Each load call asks the DAO for a new one, as Paging
 * needs once a source is invalidated.
 */
package io.norvaza.core.datasource.db.helper.item

import androidx.paging.PagingSource
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import javax.inject.Inject

class LoadFavoritePagingItemsDaoHelper<T : Any> @Inject constructor(private val itemDao: BaseFavoritePagingLoadDao<T>) {
    fun load(): PagingSource<Int, T> = itemDao.getFavoritePagingSource()
}
