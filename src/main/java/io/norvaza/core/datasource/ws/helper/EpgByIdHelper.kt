/*
 * Fetches EPG entries for several ids in one request; the id list is turned into a single argument
 * by LiveTvMapper.idsToString before EpgApi is called with the token and profile id.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.ws.api.EpgApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.epg.EpgByIdsResponse

/**
 * @property epg list of ids of epgs to be loaded within this helper
 * */
class EpgByIdHelper(
    private val epgApi: EpgApi,
    private val token: String,
    private val profileId: Int,
    private val epg: List<String>
) : ApiHelper<EpgByIdsResponse> {
    override suspend fun load(): NetworkResponse<EpgByIdsResponse, ResponseError> {
        return epgApi.getEpgsById(token, profileId, LiveTvMapper.idsToString(epg))
    }
}
