package io.norvaza.phonelogin.ui.state

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.entity.ServiceInfo

/**
 * No field has a default, so every instance must set all twelve; showQrCodeScanner also allows
 * null.
 */
data class LoginScreenState(
    val isLoading: Boolean,
    val useConfBucket: Boolean,
    val isRedirect: Boolean,
    val shouldLogin: Boolean,
    val showQrCodeScanner: Boolean?,
    val qrCodeUrl: String?,
    val isLoginButtonEnabled: Boolean,
    val goToFakeScreen: Boolean,
    val loginData: ServiceInfo?,
    val error: DataErrorType?,
    val showTorchButton: Boolean,
    val torchState: Int,
)
