package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.profile.AvatarResponse

/**
 * A helper for [PagingApiHelper] to initialize the response it holds.
 *
 * @param profileApi to provide with the api to [profileApi]
 * @param token  to provide with the value [token]
 */
class AvatarsPagingApiHelper(
    private val profileApi: ProfileApi,
    private val token: String
) : PagingApiHelper<AvatarResponse> {

    /**
     * Offset and limit arrive per call, so one helper instance serves every page. Only the token
     * is fixed.
     */
    override suspend fun load(
        offset: Int,
        limit: Int
    ): NetworkResponse<AvatarResponse, ResponseError> =
        profileApi.getAvatars(token, offset, limit)
}
