/*
 * Exposes the phone-login remote-domain use case through two invoke overloads, one taking device
 * info and one without it. Both supply the named urls taken from the graph.
 */
package io.norvaza.core.domain

import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.di.module.WebServiceModule.DOMAIN_URL
import io.norvaza.core.di.module.WebServiceModule.FALLBACK_DOMAIN_URL
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.user.DeviceInfo
import javax.inject.Inject
import javax.inject.Named
import io.norvaza.phonelogin.usecase.LoginByRemoteDomainUseCase as RemoteDomainLogin

/**
 * The remote-domain login with the app's domain urls filled in; the handler chain itself lives in
 * [RemoteDomainLogin].
 */
class LoginByRemoteDomainUseCase @Inject constructor(
    @Named(DOMAIN_URL) private val domainUrl: String,
    @Named(FALLBACK_DOMAIN_URL) private val fallbackDomainUrl: String,
    userRepository: UserRepository
) {
    /**
     * Built once per instance, so every call goes through one RemoteDomainLogin over the same
     * repository.
     */
    private val login = RemoteDomainLogin(userRepository)

    /**
     * Arguments are reordered for login: the two urls are placed between useConfBucket and
     * deviceInfo.
     */
    suspend operator fun invoke(
        credentials: Credentials?,
        deviceInfo: DeviceInfo?,
        useConfBucket: Boolean,
        userDomain: String? = null,
        isRedirect: Boolean = false,
    ): StatefulData<ServiceInfo> =
        login(credentials, useConfBucket, domainUrl, fallbackDomainUrl, deviceInfo, userDomain, isRedirect)

    /**
     * A Boolean can't take null, so this call resolves to the first overload with deviceInfo null.
     * For example, invoke(creds, true) becomes login(creds, true, domainUrl, fallbackDomainUrl,
     * null, null, false).
     */
    suspend operator fun invoke(
        credentials: Credentials?,
        useConfBucket: Boolean,
        userDomain: String? = null,
        isRedirect: Boolean = false,
    ): StatefulData<ServiceInfo> = invoke(credentials, null, useConfBucket, userDomain, isRedirect)
}
