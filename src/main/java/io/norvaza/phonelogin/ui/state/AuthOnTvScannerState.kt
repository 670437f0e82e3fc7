/*
 * Immutable screen state for scanning a code; the two nullable checks default to null rather than
 * false.
 */
package io.norvaza.phonelogin.ui.state

data class AuthOnTvScannerState(
    val showTorchButton: Boolean = false,
    val torchState: Int = 0,
    val isLoading: Boolean = false,
    val isCorrectCodeFormat: Boolean? = null,
    val isValid: Boolean? = null,
    val isCodeExpired: Boolean = false,
    val isTooManyRequestsError: Boolean = false,
)
