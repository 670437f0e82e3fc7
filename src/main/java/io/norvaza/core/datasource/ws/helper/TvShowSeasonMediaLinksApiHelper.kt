/*
 * Fetches the media links for a whole season in one call. The season is named by show id and
 * season number rather than by an Episode object.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.SeasonMediaResponse

class TvShowSeasonMediaLinksApiHelper(
    private val playApi: PlayApi,
    private val token: String,
    private val profileId: Int,
    private val tvShowId: String,
    private val seasonNumber: Int
): ApiHelper<SeasonMediaResponse> {

    /**
     * The result is a SeasonMediaResponse, not the single-episode MediaResponse that
     * TvShowPlayApiHelper returns.
     */
    override suspend fun load(): NetworkResponse<SeasonMediaResponse, ResponseError> {
        return playApi.getSeasonsMediaLinks(
            token,
            profileId,
            tvShowId,
            seasonNumber
        )
    }
}
