/*
 * Exposes favorites of type T as an Int-keyed androidx PagingSource for paged loading.
 */
package io.norvaza.core.datasource.db.dao.base.load

import androidx.paging.PagingSource

interface BaseFavoritePagingLoadDao<T : Any> {
    fun getFavoritePagingSource(): PagingSource<Int, T>
}
