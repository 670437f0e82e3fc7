/*
 * Declares three calls on two paths: POST and PUT both target api/code and differ only by verb and
 * body type, while api/auth takes an X-AUTH-TOKEN header and no body.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.body.auth.PhoneM3uLinkInfoBody
import io.norvaza.data.body.auth.TvLoginDeviceInfoBody
import io.norvaza.data.response.auth.TvAuthResponse
import io.norvaza.data.response.auth.TvLoginCodeResponse
import io.norvaza.data.response.base.EmptyResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface CrossPlatformLoginApi {
    @POST("api/code")
    suspend fun getTvLoginCode(
        @Body tvLoginDeviceInfoBody: TvLoginDeviceInfoBody
    ): NetworkResponse<TvLoginCodeResponse, ResponseError>

    /**
     * Same path as getTvLoginCode; only the PUT verb and the PhoneM3uLinkInfoBody differ, and
     * success yields an EmptyResponse.
     */
    @PUT("api/code")
    suspend fun sendLoginCodeFromPhone(
        @Body phoneM3uLinkInfoBody: PhoneM3uLinkInfoBody
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * The token goes in the X-AUTH-TOKEN header, not Authorization.
     */
    @POST("api/auth")
    suspend fun authOnTv(
        @Header("X-AUTH-TOKEN") token: String
    ): NetworkResponse<TvAuthResponse, ResponseError>
}
