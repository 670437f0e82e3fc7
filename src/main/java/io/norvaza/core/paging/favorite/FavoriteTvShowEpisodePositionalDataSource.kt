package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.datasource.mapper.TvShowEpisodeMapper
import io.norvaza.core.datasource.ws.helper.LastEpisodesPagingApiHelper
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
        // The limit/offset window goes to the repository unchanged; this class does no paging
        // arithmetic of its own.
        onNext(favoriteRepository.getFavoriteRange({ api, profileId, token -> LastEpisodesPagingApiHelper(api, profileId, token) }, TvShowEpisodeMapper, offset, limit))
    }

}
