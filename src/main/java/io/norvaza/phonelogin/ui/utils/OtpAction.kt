/*
 * Closed set of events for indexed fields: symbol entry, keyboard back, and focus change.
 */
package io.norvaza.phonelogin.ui.utils

sealed interface OtpAction {
    data class OnEnterSymbol(val symbol: String, val index: Int) : OtpAction
    data object OnKeyboardBack : OtpAction
    data class OnChangeFieldFocused(val index: Int) : OtpAction
}
