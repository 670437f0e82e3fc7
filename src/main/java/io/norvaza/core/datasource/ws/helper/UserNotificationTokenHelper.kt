/*
 * Registers a push notification token for the account named by the session token. The reply has no
 * data, so only success or failure reaches the caller.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class UserNotificationTokenHelper(
    private val userApi: UserApi,
    private val token: String,
    private val notificationToken: String
): ApiHelper<EmptyResponse> {

    /**
     * Passing notification_token by name lets the call skip the defaulted parameter before it.
     * Passing it by position would fill that earlier slot instead.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        // The second parameter keeps its default value
        return userApi.notificationToken(
            token,
            notification_token = notificationToken
        )
    }
}
