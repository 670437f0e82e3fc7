/*
 * Fetches the list of devices linked to the user's account in one request, using only the token,
 * with no profile id or paging values.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.user.UserDevicesResponse

class UserDevicesApiHelper(
    private val userApi: UserApi,
    private val token: String
) : ApiHelper<UserDevicesResponse> {

    override suspend fun load(): NetworkResponse<UserDevicesResponse, ResponseError> {
        return userApi.getUserDevices(token)
    }
}
