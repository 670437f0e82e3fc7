/*
 * Fetches EPG entries for a list of ids in one request. It joins the ids into a single string
 * through LiveTvMapper and sends them with the token and profile id fixed at construction.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.ws.api.EpgApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.epg.EpgByIdsResponse

class EpgByIdPagingHelper(
    private val epgApi: EpgApi,
    private val profileId: Int,
    private val token: String
) {

    /**
     * The ids come with each call rather than at construction, so one instance keeps its token and
     * profile for every batch of ids.
     */
    suspend fun load(epg: List<String>): NetworkResponse<EpgByIdsResponse, ResponseError> {
        return epgApi.getEpgsById(token, profileId, LiveTvMapper.idsToString(epg))
    }

}
