/*
 * Wraps one request that fetches movie items for a set of ids. The token, profile id and ids are
 * fixed when the helper is built, so a loader can run it later through the parameterless load
 * call.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.mapper.MovieMapper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

/**
 * Helper for getting movies by ids
 */
class MovieByIdApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val ids: Collection<String>
) : ApiHelper<ItemListResponse<MovieItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<MovieItem>, ResponseError> {
        // The ids collection is turned into a single string by MovieMapper.idsToString before
        // sending, and the NetworkResponse, whether a success or a ResponseError, is returned
        // unchanged.
        return infoApi.getMoviesByIds(
            token,
            profileId,
            MovieMapper.idsToString(ids)
        )
    }
}
