package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

/**
 * A helper for [ApiHelper] to initialize the response it holds.
 *
 * @param profileApi to provide with the api to [profileApi]
 * @param token  to provide with the value [token]
 * @param profileId  to provide with the value [profileId]
 */
internal class DeleteAllProfileInfoApiHelper(
    private val profileApi: ProfileApi,
    private val token: String,
    private val profileId: Int
) : ApiHelper<EmptyResponse> {

    /**
     * Each load() sends the delete request again for the same fixed profile. Nothing here prevents
     * repeat calls.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
        profileApi.deleteProfileInfo(token, profileId)
}
