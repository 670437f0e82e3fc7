/*
 * Logs a user in with a name and password, choosing between two UserApi endpoints depending on
 * whether device information is present. Unlike the other helpers, it takes no token or profile
 * id.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.body.UserLoginBody
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.data.response.user.UserLoginResponse

class LoginApiHelper(
    private val userApi: UserApi,
    private val credentials: Credentials,
    private val deviceInfo: DeviceInfo,
) : ApiHelper<UserLoginResponse> {
    override suspend fun load(): NetworkResponse<UserLoginResponse, ResponseError> {
        // When deviceInfo.isNotBlank() is true, manufacturer, model, androidId, appVersion and
        // appName are sent along with the credentials. Otherwise only the UserLoginBody is sent,
        // so a blank DeviceInfo still produces a login request.
        return when {
            deviceInfo.isNotBlank() -> userApi.loginWithDeviceInfo(
                deviceInfo.manufacturer,
                deviceInfo.model,
                deviceInfo.androidId,
                deviceInfo.appVersion,
                deviceInfo.appName,
                UserLoginBody(credentials.name, credentials.password)
            )
            else -> userApi.login(UserLoginBody(credentials.name, credentials.password))
        }
    }
}
