/*
 * Builds a fresh chain of login handlers on every call and passes one LoginRequest, made from the
 * caller's arguments, to its head. Each handler gets the one after it as nextLoginHandler, so the
 * chain is built from the tail back: conf-bucket check, domain fetch, login, domain update, then a
 * second login whose successor is null. The chain's result is returned unchanged as
 * StatefulData<ServiceInfo>.
 */
package io.norvaza.phonelogin.usecase

import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.CheckUseConfBucketDomainHandler
import io.norvaza.core.utils.GetDomainHandler
import io.norvaza.core.utils.LoginByDomainHandler
import io.norvaza.core.utils.LoginRequest
import io.norvaza.core.utils.UpdateDomainHandler
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.user.DeviceInfo

import javax.inject.Inject

class LoginByRemoteDomainUseCase @Inject constructor(
    private val userRepository: UserRepo
) {
    /**
     * Null credentials return an error before any handler is built or run. A null domainUrl or
     * fallbackDomainUrl becomes an empty string in the request.
     */
    suspend operator fun invoke(
        credentials: Credentials?,
        useConfBucket: Boolean,
        domainUrl: String?,
        fallbackDomainUrl: String?,
        deviceInfo: DeviceInfo?,
        userDomain: String? = null,
        isRedirect: Boolean = false,
    ): StatefulData<ServiceInfo> {
        // Chain: check conf bucket -> get domain -> login -> update domain -> login again
        val loginByDomainHandler = LoginByDomainHandler(userRepository = userRepository, nextLoginHandler = null)
        // Hands on to the tail login handler, so the update step is always followed by one more
        // login attempt.
        val updateDomainHandler = UpdateDomainHandler(
            userRepository = userRepository,
            nextLoginHandler = loginByDomainHandler
        )
        // Its successor is a separate LoginByDomainHandler instance from the tail one; that
        // instance leads into updateDomainHandler, so the chain holds two login steps.
        val getDomainHandler = GetDomainHandler(
            userRepository = userRepository,
            nextLoginHandler = LoginByDomainHandler(userRepository = userRepository, nextLoginHandler = updateDomainHandler)
        )
        // Head of the chain; every request enters here.
        val checkDomainHandler = CheckUseConfBucketDomainHandler(
            userRepository = userRepository,
            nextLoginHandler = getDomainHandler
        )

        // Entry point is the conf-bucket check. Without credentials there is nothing to log in
        // with; a missing device info is the repository's default one.
        return checkDomainHandler.handle(
            LoginRequest(
                credentials = credentials ?: return StatefulData.error(DataErrorType.AuthError.WrongCredentialsError()),
                serviceUrl = domainUrl.orEmpty(),
                fallbackServiceUrl = fallbackDomainUrl.orEmpty(),
                userDomain = userDomain,
                useConfBucket = useConfBucket,
                isRedirect = isRedirect,
                deviceInfo = deviceInfo ?: DeviceInfo()
            )
        )
    }
}
