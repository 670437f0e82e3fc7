/*
 * Requests a TV login code from CrossPlatformLoginApi by sending the device name and device id in
 * a TvLoginDeviceInfoBody; unlike the helpers around it, this one takes no token or profile id.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.CrossPlatformLoginApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.body.auth.TvLoginDeviceInfoBody
import io.norvaza.data.response.auth.TvLoginCodeResponse

class TvLoginCodeHelper(private val crossPlatformLoginApi: CrossPlatformLoginApi, private val deviceName:String, private val deviceId:String) :
    ApiHelper<TvLoginCodeResponse> {

    override suspend fun load(): NetworkResponse<TvLoginCodeResponse, ResponseError> {
        // A fresh body object is built on each load().
        return crossPlatformLoginApi.getTvLoginCode(TvLoginDeviceInfoBody(deviceName, deviceId))
    }
}
