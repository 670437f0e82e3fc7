/*
 * Immutable snapshot of the login screen: loading flag, login result, QR code URL and error.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.entity.ServiceInfo

data class LoginScreenState(
    val isLoading: Boolean,
    val loginData: ServiceInfo?,
    val qrCodeUrl: String?,
    val error: DataErrorType?,
)
