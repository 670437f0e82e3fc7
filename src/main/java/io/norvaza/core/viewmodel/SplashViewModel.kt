/*
 * Backs the splash screen by exposing saved settings, link and session data and by logging in
 * again against a remote domain. Most properties read and write straight through to the
 * repositories, so their values live in the persisted store. On construction the session is
 * dropped unless saved login is on, and refreshToken publishes its login result to auth.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.domain.LoginByRemoteDomainUseCase
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.user.DeviceInfo

import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

class SplashViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val linkRepository: LinkRepository,
    private val loginByRemoteDomainUseCase: LoginByRemoteDomainUseCase,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Created on first use and filled by launchWithSubscription with the ServiceInfo result of
     * refreshToken; callers only see it through the read-only auth.
     */
    private val _auth by lazy { MutableStateLiveData<ServiceInfo>() }
    val auth: StateLiveData<ServiceInfo> get() = _auth

    var forceUpdateFlag: Boolean
        get() = settingsRepository.forceUpdateFlag
        set(value) {
            settingsRepository.forceUpdateFlag = value
        }

    var isInitialLaunch: Boolean
        get() = settingsRepository.isInitialLaunch
        set(value) {
            settingsRepository.isInitialLaunch = value
        }

    /**
     * Reads return the value persisted in the repository.
     */
    var defaultTimeZone: Int = 0
        get() = settingsRepository.defaultTimeZone
        set(value) {
            // The setter stores into the backing field, but the getter never reads that field, so
            // callers always see the repository value.
            field = value

            settingsRepository.defaultTimeZone = value
        }

    val timeZone: TimeZone
        get() = TimeUtils.getTimeZone(settingsRepository.timeZone)

    val locale: Locale?
        get() = settingsRepository.appLanguage.code.takeIf { it.isNotBlank() }?.let { Locale(it) }

    val m3Link: String?
        get() = linkRepository.m3uLink

    val loginState get() = userRepository.loginState

    val credentials get() = userRepository.credentials

    val brandingInfo get() = userRepository.brandingInfo

    init {
        // Without a saved login, any previous session is dropped on start
        if (!settingsRepository.saveLogin) {
            // The two logouts run in sequence inside the launched block, so the user repository is
            // cleared before the link repository.
            launchWithErrorHandler {
                userRepository.logout()
                linkRepository.logout()
            }
        }
    }

    /**
     * Returns without launching anything when no credentials are stored. A null userDomain and an
     * empty one are treated alike: both fall back to userRepository.loadService().
     */
    fun refreshToken(userDomain: String?, deviceInfo: DeviceInfo) {
        val credentials = this.credentials ?: return

        val domain = if (userDomain.isNullOrEmpty()) userRepository.loadService() else userDomain

        launchWithSubscription(
            _auth
        ) {
            // This is read inside the launched block, so the setting's value when the block runs
            // is the one passed on.
            val useConfBucket = settingsRepository.useConfBucket

            loginByRemoteDomainUseCase(
                credentials, deviceInfo,
                useConfBucket, domain,
                true
            )
        }
    }
}
