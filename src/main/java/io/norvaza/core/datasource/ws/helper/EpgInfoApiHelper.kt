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
     * link with no token. A failed first request comes back as its own error, and a success without
     * a link as an unknown error.
     */
    override suspend fun load(): NetworkResponse<EpgResponse, ResponseError> {
        val epgInfoResponse = epgApi.getEpgInfo(
            token,
            profileId,
            categoryId,
            ZERO_TIMEZONE,
            slice
        )

        val link = epgInfoResponse.body()?.data?.link ?: return when (epgInfoResponse) {
            is NetworkResponse.ServerError -> NetworkResponse.ServerError(epgInfoResponse.body, epgInfoResponse.response)
            is NetworkResponse.NetworkError -> NetworkResponse.NetworkError(epgInfoResponse.error)
            is NetworkResponse.UnknownError -> NetworkResponse.UnknownError(epgInfoResponse.error, epgInfoResponse.response)
            is NetworkResponse.Success -> NetworkResponse.UnknownError(NullPointerException("No EPG link"), epgInfoResponse.response)
        }

        return sideLinkApi.getEpg(link)
    }

    companion object {

        /**
         * The time zone is sent as the string "0", not as a number.
         */
        private const val ZERO_TIMEZONE = "0"

    }

}
