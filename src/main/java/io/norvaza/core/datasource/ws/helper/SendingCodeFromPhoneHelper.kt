/*
 * Sends a code and an m3u link, packed together in a PhoneM3uLinkInfoBody, through
 * CrossPlatformLoginApi.sendLoginCodeFromPhone; unlike the other helpers here it takes no token or
 * profile id.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.CrossPlatformLoginApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.body.auth.PhoneM3uLinkInfoBody
import io.norvaza.data.response.base.EmptyResponse

class SendingCodeFromPhoneHelper(
    private val crossPlatformLoginApi: CrossPlatformLoginApi,
    private val code: String,
    private val m3uLink: String
) : ApiHelper<EmptyResponse> {

    /**
     * A fresh body is built from the constructor values on each call, and the response is returned
     * unchanged.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
        crossPlatformLoginApi.sendLoginCodeFromPhone(PhoneM3uLinkInfoBody(code, m3uLink))

}
