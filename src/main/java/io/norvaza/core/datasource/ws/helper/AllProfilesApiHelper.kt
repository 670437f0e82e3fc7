package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.profile.ProfileResponse

/**
 * A helper for [ApiHelper] to initialize the response it holds.
 *
 * @param profileApi        to provide with the api to [profileApi]
 * @param token   to provide with the value [token]
 */
internal class AllProfilesApiHelper(
    private val profileApi: ProfileApi,
    private val token: String
) : ApiHelper<ProfileResponse> {

    /**
     * Only the token is sent, with no profile id. Each load() issues a new request, and nothing is
     * cached.
     */
    override suspend fun load(): NetworkResponse<ProfileResponse, ResponseError> =
        profileApi.getProfiles(token)
}
