/*
 * Holds the login screen's state in one MutableStateFlow of LoginScreenState, which the UI reads
 * through a read-only StateFlow. Each UI action replaces the state with a copy that changes only
 * its own fields. There are two async paths: fetchM3U loads the stored link, and
 * loginWithRemoteDomain runs the remote-domain use case. Both turn the loader on with showLoader
 * and turn it off when a result or an error is stored. Some properties hold no state here and pass
 * straight through to the user and settings repositories.
 */
package io.norvaza.phonelogin.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.core.datasource.parser.CredentialsParser
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.datasource.repository.interfaces.LinkRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.phonelogin.ui.state.LoginScreenState
import io.norvaza.phonelogin.usecase.LoginByRemoteDomainUseCase

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LoginScreenViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val loginByRemoteDomainUseCase: LoginByRemoteDomainUseCase,
    private val userRepository: UserRepo,
    private val linkRepository: LinkRepo,
    private val settingsRepository: SettingsRepo
) : ViewModel() {

    /**
     * useConfBucket is read from settings only once, at construction. Later changes go through
     * setUseConfBucket, which keeps the setting and the state in step.
     */
    private val _loginScreenState = MutableStateFlow(
        LoginScreenState(
            isLoading = false,
            useConfBucket = settingsRepository.useConfBucket
        )
    )
    val loginScreenState: StateFlow<LoginScreenState> = _loginScreenState.asStateFlow()

    fun saveService(service: String) {
        userRepository.saveService(service)
    }

    /**
     * The setter does not run for the initial empty value, so isLoginButtonEnabled keeps the LoginScreenState
     * default until the first assignment. Whitespace-only text counts as invalid.
     */
    var currentM3ULinkText: String = ""
        set(value) {
            field = value
            // update applies the copy atomically, so calls made at the same time from the other
            // setters do not lose each other's fields.
            _loginScreenState.update { it.copy(isLoginButtonEnabled = value.isNotBlank()) }
        }

    fun saveM3ULink(m3uLink: String) {
        linkRepository.save(m3uLink)
    }

    /**
     * Has no backing field; every read and write goes to userRepository.
     */
    var loginState: UserRepository.LoginState
        get() = userRepository.loginState
        set(value) {
            userRepository.loginState = value
        }

    /**
     * Like loginState, this is backed only by settingsRepository.
     */
    var showVpnWarning: Boolean
        get() = settingsRepository.showVpnWarning
        set(value) {
            settingsRepository.showVpnWarning = value
        }

    private fun showLoader() {
        // Clearing error stops an earlier failure from showing during a new attempt.
        _loginScreenState.update { it.copy(isLoading = true, error = null) }
    }

    fun setShouldLogin(shouldLogin: Boolean) {
        _loginScreenState.update { it.copy(shouldLogin = shouldLogin) }
    }

    /**
     * The setting must be written as well as the state, because loginWithRemoteDomain reads the
     * flag from settingsRepository, not from the screen state.
     */
    fun setUseConfBucket(useConfBucket: Boolean) {
        settingsRepository.useConfBucket = useConfBucket
        _loginScreenState.update {
            it.copy(
                useConfBucket = useConfBucket
            )
        }
    }

    /**
     * Stores the parsed flag in the state and also returns it, so the caller can act on it right
     * away without waiting for a new state.
     */
    fun checkIsRedirect(m3uLink: String): Boolean {
        val isRedirect = CredentialsParser.isRedirect(m3uLink)
        _loginScreenState.update {
            it.copy(
                isRedirect = isRedirect
            )
        }
        return isRedirect
    }

    fun fetchM3U() {
        // Runs before the coroutine is launched, so the loader shows at once.
        showLoader()
        // Inside let, it is the stored link. The elvis branch runs only when m3uLink is null,
        // because the launch returns a non-null Job; it turns the loader off without setting an
        // error.
        linkRepository.m3uLink?.let {
            launchWithErrorHandler {
                val statefulData = linkRepository.getM3u(it)

                // Success moves the screen on through goToFakeScreen; the fetched data itself is
                // not stored in the state.
                if (statefulData.state == State.SUCCESS) {
                    statefulData.data?.let {
                        _loginScreenState.update { state ->
                            state.copy(
                                isLoading = false,
                                goToFakeScreen = true,
                                error = null
                            )
                        }
                    }
                }

                if (statefulData.state == State.ERROR) {
                    // Here it is the error value, which shadows the link from the outer let.
                    statefulData.error?.let {
                        _loginScreenState.update { state ->
                            state.copy(
                                isLoading = false,
                                goToFakeScreen = false,
                                error = it
                            )
                        }
                    }
                }
            }
        } ?: _loginScreenState.update { it.copy(isLoading = false) }
    }

    /**
     * Returns the launched Job so the caller can cancel or wait for the login.
     */
    fun loginWithRemoteDomain(
        credentials: Credentials,
        deviceInfo: DeviceInfo,
        domainUrl: String,
        fallbackDomainUrl: String,
        isRedirect: Boolean = false,
        userDomain: String? = null,
    ): Job = launchWithErrorHandler {
        // Unlike in fetchM3U, this runs inside the coroutine, so the loader starts only once the
        // coroutine begins.
        showLoader()

        val useConfBucket = settingsRepository.useConfBucket
        val statefulData = loginByRemoteDomainUseCase(
            credentials = credentials,
            useConfBucket = useConfBucket,
            domainUrl = domainUrl,
            fallbackDomainUrl = fallbackDomainUrl,
            deviceInfo = deviceInfo,
            userDomain = userDomain,
            isRedirect = isRedirect,
        )

        // A LOADING result keeps the loader on and stores no data.
        if (statefulData.state == State.LOADING) {
            showLoader()
        }

        // The ServiceInfo goes into loginData for the screen to consume, and any earlier error is
        // cleared.
        if (statefulData.state == State.SUCCESS) {
            statefulData.data?.let {
                _loginScreenState.update { state ->
                    state.copy(
                        isLoading = false,
                        loginData = it,
                        error = null
                    )
                }
            }
        }

        if (statefulData.state == State.ERROR) {
            statefulData.error?.let {
                _loginScreenState.update { state ->
                    state.copy(isLoading = false, error = it)
                }
            }
        }
    }

    fun toggleTorchButton(show: Boolean) {
        _loginScreenState.update { it.copy(showTorchButton = show) }
    }

    fun updateTorchState(state: Int) {
        _loginScreenState.update { it.copy(torchState = state) }
    }

    fun toggleQrCodeScanner(show: Boolean) {
        _loginScreenState.update { it.copy(showQrCodeScanner = show) }
    }

    /**
     * Passing null clears the scanned URL.
     */
    fun setQrCode(qrCode: String?) {
        _loginScreenState.update { it.copy(qrCodeUrl = qrCode) }
    }

    fun resetError() {
        _loginScreenState.update { it.copy(error = null) }
    }

    /**
     * Assisted factory: the caller supplies the SavedStateHandle, and Dagger injects the use case
     * and the repositories.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): LoginScreenViewModel
    }
}
