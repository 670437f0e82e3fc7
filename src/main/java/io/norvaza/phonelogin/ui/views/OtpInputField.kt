/*
 * Draws a row of one-character code segments with an error line under it, and turns each segment's
 * focus gain, typed symbol and backspace into OtpAction events for the caller. OtpInputField holds
 * no state of its own: it reads OtpScreenState and pairs each code entry with the FocusRequester
 * at the same index. OtpInputSegment rebuilds its text value whenever the symbol passed in
 * changes, so the shown text comes from state rather than from raw keyboard input. isFakeScreen
 * switches both composables between two sets of color resources.
 */
package io.norvaza.phonelogin.ui.views

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonelogin.R
import io.norvaza.phonelogin.ui.state.OtpScreenState
import io.norvaza.phonelogin.ui.utils.OtpAction

/**
 * Stateless wrapper: it draws one segment per entry of state.code and reports every edit through
 * onAction, so the caller must feed the updated state back for anything to change on screen.
 */
@Composable
fun OtpInputField(
    state: OtpScreenState,
    onAction: (OtpAction) -> Unit,
    focusRequesters: List<FocusRequester>,
    isFakeScreen: Boolean,
    modifier: Modifier = Modifier
) {
    // The error shows only when every segment holds a symbol and isValid is exactly false,
    // so a partly typed code never turns red.
    val showError = state.isValid == false && state.code.all { it.isNotEmpty() }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin_small)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // focusRequesters is indexed by the same position as state.code, so it must hold at
            // least as many entries as the code has segments.
            state.code.forEachIndexed { index, symbol ->
                OtpInputSegment(
                    symbol = symbol,
                    isError = showError,
                    isFakeScreen = isFakeScreen,
                    focusRequester = focusRequesters[index],
                    onFocusChanged = { isFocused ->
                        if (isFocused) {
                            // Only gaining focus is reported, which tells the handler which
                            // segment is current; losing focus sends nothing.
                            onAction(OtpAction.OnChangeFieldFocused(index))
                        }
                    },
                    onSymbolChanged = { symbol ->
                        onAction(OtpAction.OnEnterSymbol(symbol, index))
                    },
                    onKeyboardBack = {
                        onAction(OtpAction.OnKeyboardBack)
                    }
                )
            }
        }

        // The message appears with the default enter animation and leaves with a 100 ms fade plus
        // a vertical shrink, so the row above does not jump when the error clears.
        AnimatedVisibility(
            visible = showError,
            exit = fadeOut(tween(100)) + shrinkVertically()
        ) {
            Text(
                text = stringResource(
                    when {
                        // Order matters: if both flags are true the expired-code message wins, and
                        // with neither set the generic check-your-code text is shown.
                        state.isTokenExpiredError -> R.string.tv_code_expired_error_message
                        state.isTooManyRequestsError -> R.string.too_many_requests_error_message
                        else -> R.string.check_your_code_text
                    }
                ),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.default_margin_ultra_small))
                    .width(dimensionResource(R.dimen.auth_on_tv_container_width)),
                style = TextStyle(
                    color = colorResource(
                        id = if (isFakeScreen) R.color.playberry_error_red else R.color.light_red
                    ),
                    fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                    fontFamily = FontFamily(Font(R.font.product_sans_regular))
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * A single bordered box around a one-character text field; focus, key and value callbacks are
 * passed up, while the focus flag used for coloring stays local.
 */
@Composable
fun OtpInputSegment(
    symbol: String,
    isError: Boolean,
    isFakeScreen: Boolean,
    focusRequester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
    onSymbolChanged: (symbol: String) -> Unit,
    onKeyboardBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Keyed on symbol, so a new value is built only when state changes; the cursor sits after the
    // character (position 1 for "A") or at 0 when empty, so typing lands after an existing symbol.
    val state = remember(symbol) { mutableStateOf(TextFieldValue(symbol, TextRange(if (symbol.isNotEmpty()) 1 else 0))) }
    // Kept only for coloring the border and survives recomposition independently of symbol.
    var isFocused by remember {
        mutableStateOf(false)
    }
    val brandColor = context.getBrandColor()
    // The border color is chosen by priority: error first, then focus, then the idle color, so an
    // errored segment stays red even while focused.
    val backgroundColor: Color = when {
        isError -> colorResource(
            id = if (isFakeScreen) {
                R.color.playberry_error_red
            } else {
                R.color.light_red
            }
        )

        isFocused -> {
            if (isFakeScreen) {
                colorResource(R.color.login_button_color)
            } else {
                Color(brandColor)
            }
        }

        else -> colorResource(
            id = if (isFakeScreen) {
                R.color.text_field_background_color
            } else {
                R.color.snack_bar_color
            }
        )
    }
    // The fill depends only on isFakeScreen; all state feedback is carried by the border drawn
    // with the color chosen above.
    Box(
        modifier = modifier
            .size(
                width = dimensionResource(R.dimen.default_margin_ultra_big),
                height = dimensionResource(R.dimen.default_margin_omega_big)
            )
            .background(
                color = colorResource(
                    id = if (isFakeScreen) {
                        R.color.text_field_background_color
                    } else {
                        R.color.dark_gray
                    }
                ),
                shape = RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner))
            )
            .border(
                border = BorderStroke(
                    width = dimensionResource(R.dimen.line_height),
                    color = backgroundColor
                ),
                shape = RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner))
            ),
        contentAlignment = Alignment.Center
    ) {
        BasicTextField(
            value = state.value,
            onValueChange = { newText ->
                val newSymbol = newText.text
                if (newSymbol.length <= 1) {
                    onSymbolChanged(newSymbol)
                }
            },
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.default_margin_small))
                .focusRequester(focusRequester = focusRequester)
                .onFocusChanged { focusState ->
                    isFocused = focusState.isFocused
                    // The local flag is set before the callback so the border recolors even though
                    // the parent forwards only focus gains.
                    onFocusChanged(focusState.isFocused)
                }
                .onKeyEvent {
                    // Backspace on an already empty segment is the only case that sends
                    // OnKeyboardBack; deleting an existing character goes through onValueChange
                    // instead.
                    if (it.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_DEL && symbol.isEmpty()) {
                        onKeyboardBack()
                    }
                    // Returning false leaves the event unconsumed, so the text field still handles
                    // the key itself.
                    return@onKeyEvent false
                },
            textStyle = TextStyle(
                color = colorResource(
                    id = if (isError) {
                        if (isFakeScreen) {
                            R.color.playberry_error_red
                        } else {
                            R.color.light_red
                        }
                    } else {
                        // Without an error the digit is drawn white on both screen variants.
                        R.color.white
                    }
                ),
                fontSize = dimensionResource(R.dimen.text_big).value.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text
            ),
            singleLine = true,
            cursorBrush = SolidColor(
                if (isFakeScreen) {
                    colorResource(R.color.login_button_color)
                } else {
                    Color(brandColor)
                }
            )
        )
    }
}
