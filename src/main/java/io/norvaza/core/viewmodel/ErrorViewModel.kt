/*
 * Supports an error screen. It exposes account state, the m3u link and credentials from the
 * repositories, lets the caller redo the remote-domain login, and turns a raw DataErrorType into
 * the event that is shown. handleError replaces network-type errors with RegionError only when the
 * VPN warning setting is on and NetworkUtils reports a problematic network. The result is
 * published through launchWithSubscription to a one-shot live event.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.domain.LoginByRemoteDomainUseCase
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.liveevent.LiveEvent
import io.norvaza.core.liveevent.MutableLiveEvent
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.user.DeviceInfo
import javax.inject.Inject
import timber.log.Timber

class ErrorViewModel @Inject constructor(
    private val linkRepository: LinkRepository,
    private val userRepository: UserRepository,
    private val loginByRemoteDomainUseCase: LoginByRemoteDomainUseCase,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * brandingInfo and isTrialAccount are read once, when the object is built, unlike the
     * getter-based properties. Later changes in the repositories are not reflected in them.
     */
    val brandingInfo: BrandingInfo? = userRepository.brandingInfo

    val m3uLink: String?
        get() = linkRepository.m3uLink

    val credentials: Credentials?
        get() = userRepository.credentials

    /**
     * Return true if account is "TRIAL" type; otherwise, false
     */
    val isTrialAccount: Boolean = settingsRepository.isTrialAccount()

    /**
     * Return true if user is logged; otherwise, false
     */
    val isLoggedIn: Boolean
        get() = userRepository.loginState == UserRepository.LoginState.LOGGED_SERVICE

    /**
     * Whether the VPN warning should be shown
     */
    var showVpnWarning: Boolean
        get() = settingsRepository.showVpnWarning
        set(value) {
            // Writes straight through to settings. Turning it off makes handleError pass every
            // error through unchanged.
            settingsRepository.showVpnWarning = value
        }

    private val _errorLiveData: MutableLiveEvent<DataErrorType> by lazy { MutableLiveEvent() }
    val errorLiveData: LiveEvent<DataErrorType>
        get() = _errorLiveData

    /**
     * Does nothing when credentials is null. Otherwise it reads the conf-bucket flag and loads the
     * service type before calling the login use case with them.
     */
    fun refreshToken(deviceInfo: DeviceInfo) {
        credentials?.let {
            launchWithErrorHandler {
                val useConfBucket = settingsRepository.useConfBucket
                val type = userRepository.loadService()
                loginByRemoteDomainUseCase(it, deviceInfo, useConfBucket, type, true).apply {
                    // The login result is only logged. No live data is updated here.
                    Timber.d(this.toString())
                }
            }
        }
    }

    /**
     * Example: with showVpnWarning true, a TimeoutError on a problematic network is published as
     * RegionError. With the warning off, or for an error of any other type, the error is published
     * as is.
     */
    fun handleError(error: DataErrorType) {
        launchWithSubscription(_errorLiveData) {
            when (showVpnWarning) {
                false -> error
                true -> {
                    if (error is DataErrorType.HostError
                        || error is DataErrorType.TimeoutError
                        || error is DataErrorType.UnknownError
                    ) {
                        // Only HostError, TimeoutError and UnknownError reach this network check.
                        when (NetworkUtils.getProblematicNetwork()) {
                            true -> DataErrorType.RegionError
                            false -> error
                        }
                    } else {
                        error
                    }
                }
            }
        }
    }
}
