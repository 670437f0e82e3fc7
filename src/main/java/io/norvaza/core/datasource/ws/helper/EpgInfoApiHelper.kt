package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.EpgApi
import io.norvaza.core.datasource.ws.api.SideLinkApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.epg.EpgResponse

@Deprecated(message = "We don't use this request now")
class EpgInfoApiHelper(
    private val epgApi: EpgApi,
    private val sideLinkApi: SideLinkApi,
    private val token: String,
    private val profileId: Int,
    private val categoryId: Int,
    private val slice: Int
) : ApiHelper<EpgResponse> {

    /**
     * Two requests in sequence. The first returns a link, and the EPG itself is fetched from that
     * link with no token.
     */
    override suspend fun load(): NetworkResponse<EpgResponse, ResponseError> {
        val epgInfoResponse = epgApi.getEpgInfo(
            token,
            profileId,
            categoryId,
            ZERO_TIMEZONE,
            slice
        )

        return sideLinkApi.getEpg(epgInfoResponse.body()?.data?.link!!)
    }

    companion object {

        /**
         * The time zone is sent as the string "0", not as a number.
         */
        private const val ZERO_TIMEZONE = "0"

    }

}
