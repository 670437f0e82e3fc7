/*
 * Declares three suspend calls for a login exchange between a TV and a phone, each returning its
 * result wrapped in StatefulData.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.user.TvAuthInfo
import io.norvaza.data.entity.user.TvLoginCodeInfo

interface CrossPlatformLoginRepo {

    suspend fun getTvLoginCode(deviceName: String, deviceId: String): StatefulData<TvLoginCodeInfo>
    suspend fun authOnTv(token: String): StatefulData<TvAuthInfo>
    /**
     * The payload type is Any, so callers get no typed data back from this call.
     */
    suspend fun sendLoginCodeFromPhone(code: String, m3uLink: String): StatefulData<Any>
}
