package io.norvaza.phonelogin.ui.state

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.entity.ServiceInfo

/**
 * The view model starts from isLoading and useConfBucket; the other fields start empty.
 */
data class LoginScreenState(
    val isLoading: Boolean,
    val useConfBucket: Boolean,
    val isRedirect: Boolean = false,
    val shouldLogin: Boolean = false,
    val showQrCodeScanner: Boolean? = null,
    val qrCodeUrl: String? = null,
    val isLoginButtonEnabled: Boolean = false,
    val goToFakeScreen: Boolean = false,
    val loginData: ServiceInfo? = null,
    val error: DataErrorType? = null,
    val showTorchButton: Boolean = false,
    val torchState: Int = 0,
)
