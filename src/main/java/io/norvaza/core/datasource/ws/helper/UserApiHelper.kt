/*
 * Loads the account data for the given token. The request carries no profile id, so it is about
 * the user rather than any one profile.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.user.UserResponse

class UserApiHelper(
    private val userApi: UserApi,
    private val token: String
) : ApiHelper<UserResponse> {

    override suspend fun load(): NetworkResponse<UserResponse, ResponseError> {
        return userApi.user(token)
    }
}
