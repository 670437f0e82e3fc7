/*
 * Pairs a category with the paging data flow shown for it; T must be non-null.
 */
package io.norvaza.core.enums

import androidx.paging.PagingData

import io.norvaza.data.entity.category.base.Category

import kotlinx.coroutines.flow.Flow

data class PagingCategory<T : Any>(
    val category: Category,
    val dataFlow: Flow<PagingData<T>>
)
