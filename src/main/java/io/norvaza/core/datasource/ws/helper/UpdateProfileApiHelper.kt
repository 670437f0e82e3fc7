/*
 * Renames a profile and changes its avatar in one request. The name and avatar id are wrapped in a
 * ProfileRequest body and sent with the token and profile id.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.request.ProfileRequest
import io.norvaza.data.response.base.EmptyResponse

class UpdateProfileApiHelper(
    private val profileApi: ProfileApi,
    private val token: String,
    private val profileId: Int,
    private val profileName: String,
    private val profileAvatarId: Int
    ) : ApiHelper<EmptyResponse> {

    /**
     * Name and avatar are always sent together, so changing only the avatar still needs the
     * current name passed in.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return profileApi.updateProfile(
            token,
            profileId,
            ProfileRequest(
                profileName,
                profileAvatarId
            )
        )
    }
}
