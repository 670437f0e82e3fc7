/*
 * Supplies pages of favorite TV show episodes to a positional paging base class tied to a
 * coroutine scope. Each load passes its limit, offset and the fetch flag from construction to the
 * favorite repository, then forwards the returned page's data.
 */
package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.tvshow.Episode
import kotlinx.coroutines.CoroutineScope

class FavoriteTvShowEpisodePositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    private val fetch: Boolean,
    viewModelScope: CoroutineScope
) : AbsPositionalDataSource<Episode>(viewModelScope) {

    override suspend fun load(
        limit: Int,
        offset: Int,
        onNext: (List<Episode>?) -> Unit
    ) {
        val data = favoriteRepository.getFavoriteTvShowEpisodeRange(limit, offset, fetch)
        // A null page reaches onNext as null too.
        onNext(data.data)
    }

}
