/*
 * Declares suspend reads for live TV categories, genres and single channels, and one category
 * update, each wrapped in StatefulData.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv

interface LiveTvRepo {

    /**
     * fetch defaults to true, so a call with no argument requests fetching; what false changes is
     * up to the implementation.
     */
    suspend fun getLiveTvCategories(fetch: Boolean = true): StatefulData<List<Category>>

    suspend fun getLiveTvsGenres(): StatefulData<List<Category>>

    suspend fun updateLiveTvCategories(categories: List<Category>): StatefulData<*>

    suspend fun getLiveTvById(id: String, fetch: Boolean = true): StatefulData<LiveTv>

    suspend fun getLiveTvMedia(liveTv: LiveTv): StatefulData<LiveTv>
}
