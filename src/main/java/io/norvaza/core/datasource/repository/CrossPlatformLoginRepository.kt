/*
 * Links a login between a TV and a phone. Each suspend method switches to Dispatchers.IO, builds a
 * new loader or updater around a helper that holds the shared API and that call's arguments, and
 * returns its StatefulData result. Fetching a login code and authorising the TV go through
 * ServerLoader with a mapper. Sending the code from the phone goes through ServerUpdater with no
 * mapper. The only state kept between calls is the injected API.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.ServerUpdater
import io.norvaza.core.datasource.mapper.TvAuthLinkMapper
import io.norvaza.core.datasource.mapper.TvLoginCodeMapper
import io.norvaza.core.datasource.repository.interfaces.CrossPlatformLoginRepo
import io.norvaza.core.datasource.ws.api.CrossPlatformLoginApi
import io.norvaza.core.datasource.ws.helper.AuthTvHelper
import io.norvaza.core.datasource.ws.helper.SendingCodeFromPhoneHelper
import io.norvaza.core.datasource.ws.helper.TvLoginCodeHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.user.TvAuthInfo
import io.norvaza.data.entity.user.TvLoginCodeInfo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for the cross platform login stuff
 */
class CrossPlatformLoginRepository @Inject constructor(
    private val crossPlatformLoginApi: CrossPlatformLoginApi
) : CrossPlatformLoginRepo{


    override suspend fun getTvLoginCode(
        deviceName: String,
        deviceId: String
    ): StatefulData<TvLoginCodeInfo> {
        return withContext(Dispatchers.IO){

            // The device name and id are bound into the helper, so the loader's load call takes no
            // arguments.
            val serverLoader = ServerLoader(
                mapper = TvLoginCodeMapper,
                apiHelper = TvLoginCodeHelper(
                    crossPlatformLoginApi = crossPlatformLoginApi,
                    deviceName = deviceName,
                    deviceId = deviceId
                )
            )

            serverLoader.load()
        }
    }

    override suspend fun sendLoginCodeFromPhone(code: String, m3uLink: String): StatefulData<Any> {

        return withContext(Dispatchers.IO){

            val serverUpdater = ServerUpdater<Any>(
                apiHelper = SendingCodeFromPhoneHelper(
                    crossPlatformLoginApi = crossPlatformLoginApi,
                    code = code,
                    m3uLink = m3uLink
                )
            )
            // A bare Any() is given to update because the code and link already travel inside the
            // helper.
            serverUpdater.update(Any())
        }

    }

    override suspend fun authOnTv(token: String): StatefulData<TvAuthInfo> {

        return withContext(Dispatchers.IO){

            // The same token goes both to the mapper and to the API helper.
            val serverLoader = ServerLoader(
                mapper = TvAuthLinkMapper(token),
                apiHelper = AuthTvHelper(crossPlatformLoginApi, token)
            )

            serverLoader.load()
        }

    }


}
