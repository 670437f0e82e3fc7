/*
 * Exposes login to the UI through two separate outputs. A LiveData channel carries the results of
 * login and loginWithRemoteDomain. A StateFlow of LoginScreenState is changed only by setQrCode,
 * clearError and loginWithRemoteDomainOnPhone. loginState and useConfBucket keep no local copy and
 * read and write the repositories directly, so every remote-domain login uses the useConfBucket
 * value current at call time.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.domain.LoginByRemoteDomainUseCase
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LoginViewModel @Inject constructor(
  private val userRepository: UserRepository,
  private val loginByRemoteDomainUseCase: LoginByRemoteDomainUseCase,
  settingsRepository: SettingsRepository,
) : AbsViewModel(settingsRepository) {

  private val _loginLiveData by lazy { MutableStateLiveData<ServiceInfo>() }
  val loginLiveData: StateLiveData<ServiceInfo> get() = _loginLiveData

  /**
   * Starts out not loading, with no login result, QR code or error.
   */
  private val _loginScreenStateFlow =
    MutableStateFlow(LoginScreenState(isLoading = false, loginData = null, qrCodeUrl = null, error = null))

  val loginScreenStateFlow = _loginScreenStateFlow.asStateFlow()

  var loginState: UserRepository.LoginState
    get() = userRepository.loginState
    /**
     * The JVM name is needed because the setter would otherwise compile to
     * setLoginState(LoginState), which clashes with the explicit setLoginState function below.
     */
    @JvmName("assignLoginState") set(value) {
      userRepository.loginState = value
    }

  /** The function form in which the login screens set [loginState]. */
  fun setLoginState(state: UserRepository.LoginState) {
    loginState = state
  }

  var useConfBucket: Boolean
    get() = settingsRepository.useConfBucket
    set(value) {
      settingsRepository.useConfBucket = value
    }

  fun saveService(service: String) {
    userRepository.saveService(service)
  }

  /**
   * Clears any earlier login result and error so a stale outcome is not shown beside the new QR
   * code, and leaves isLoading unchanged.
   */
  fun setQrCode(qrCode: String) = launchWithErrorHandler {
    _loginScreenStateFlow.update {
      it.copy(
        loginData = null, qrCodeUrl = qrCode, error = null
      )
    }
  }

  /**
   * Removes only the error and keeps the loading flag, login data and QR code as they are.
   */
  fun clearError() = launchWithErrorHandler {
    _loginScreenStateFlow.update {
      it.copy(
        error = null
      )
    }
  }

  fun login(credentials: Credentials, isRedirect: Boolean = false) {
    launchWithSubscription(_loginLiveData) {
      userRepository.login(credentials, isRedirect = isRedirect)
    }
  }

  fun loginWithRemoteDomain(
    credentials: Credentials,
    isRedirect: Boolean,
    userDomain: String? = null
  ) =
    launchWithSubscription(_loginLiveData) {
      loginByRemoteDomainUseCase(credentials, useConfBucket, userDomain, isRedirect)
    }

  fun loginWithRemoteDomainOnPhone(
    credentials: Credentials,
    isRedirect: Boolean = false,
    userDomain: String? = null
  ) =
    launchWithErrorHandler {
      // Shows loading and drops any old error before the suspending use case call, so the screen
      // reflects the attempt while it runs.
      _loginScreenStateFlow.update {
        it.copy(
          isLoading = true, error = null
        )
      }
      val data = loginByRemoteDomainUseCase(credentials, useConfBucket, userDomain, isRedirect)

      if (data.state == State.LOADING)
        _loginScreenStateFlow.update {
          it.copy(
            isLoading = true, error = null
          )
        }

      if (data.state == State.SUCCESS)
        data.data?.let { loginData ->
          _loginScreenStateFlow.update {
            it.copy(
              isLoading = false, loginData = loginData, error = null
            )
          }
        }

      // On error, isLoading is cleared but loginData is kept, so an earlier successful result is
      // not wiped.
      if (data.state == State.ERROR)
        data.error?.let { error ->
          _loginScreenStateFlow.update {
            it.copy(
              isLoading = false, error = error
            )
          }
        }

    }

  /**
   * Despite its name, this sets saveLogin to true rather than clearing it.
   */
  fun resetSaveLogin() {
    settingsRepository.saveLogin = true
  }
}
