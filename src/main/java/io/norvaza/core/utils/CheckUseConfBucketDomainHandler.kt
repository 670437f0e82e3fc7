/*
 * One LoginHandler in a chain: it either logs in directly with the user-entered domain or
 * delegates to the next handler, falling back to the entered domain when the delegate reports
 * RemoteDomainError.
 */
package io.norvaza.core.utils

import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.user.DeviceInfo

/**
 * CheckUseConfBucket->CheckDomain
 * Check flag use flavor ot confBucket
 * If flag false,take domain from link,else from confBucket
 * */
class CheckUseConfBucketDomainHandler(
    private val userRepository: UserRepo,
    private val nextLoginHandler: LoginHandler,
) : LoginHandler {
    override suspend fun handle(request: LoginRequest): StatefulData<ServiceInfo> {
        if (!request.useConfBucket) {
            return loginByLink(request.credentials, request.deviceInfo, request.isRedirect, request.userDomain)
        }

        // Any result other than RemoteDomainError, including success, loading and other errors, is
        // returned unchanged.
        val data = nextLoginHandler.handle(request)

        // not found domain in confBucket
        if (data.error is DataErrorType.RemoteDomainError) {
            return loginByLink(request.credentials, request.deviceInfo, request.isRedirect, request.userDomain)
        }

        return data
    }

    private suspend fun loginByLink(credentials: Credentials, deviceInfo: DeviceInfo, isRedirect: Boolean, userDomain: String?): StatefulData<ServiceInfo> {
        // A null or rejected domain yields HostError without touching the repository.
        if (userDomain == null || !isHostValid(userDomain)) {
            return StatefulData.error(DataErrorType.HostError)
        }
        // The domain is saved before login is called.
        userRepository.saveService(userDomain)
        return userRepository.login(credentials, deviceInfo, isRedirect)
    }
}
