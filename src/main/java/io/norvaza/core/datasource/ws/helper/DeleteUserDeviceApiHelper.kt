/*
 * Removes one registered device from the account; load() sends the stored token and numeric device
 * id straight to UserApi, so no profile id is involved in this request.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class DeleteUserDeviceApiHelper(
    private val userApi: UserApi,
    private val token: String,
    private val deviceId: Int
) : ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return userApi.deleteUserDevice(token, deviceId)
    }
}
