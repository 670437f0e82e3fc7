/*
 * Immutable state for code entry; code starts as six empty strings, with no field focused.
 */
package io.norvaza.phonelogin.ui.state

data class OtpScreenState(
    val isLoading: Boolean = false,
    val code: List<String> = List(6) { "" },
    val focusedIndex: Int? = null,
    val isValid: Boolean? = null,
    val isTokenExpiredError: Boolean = false,
    val isTooManyRequestsError: Boolean = false,
)
