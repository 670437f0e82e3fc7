/*
 * Wraps a profile deletion request as an ApiHelper, so a loader can run it through load(), which
 * forwards the stored token and profile id to ProfileApi unchanged.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class DeleteProfileApiHelper(
    private val profileApi: ProfileApi,
    private val token: String,
    private val profileId: Int
) : ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return profileApi.deleteProfile(token, profileId)
    }
}
