/*
 * Shows a code-entry screen with six input slots and a QR-code alternative, and forwards every
 * slot edit to AuthOnTvViewModel. The composable collects the view model's otpScreenState and
 * drives keyboard focus from it: focusedIndex moves focus to one of six remembered
 * FocusRequesters, and a fully filled code clears all focus. The Connect button is enabled only
 * when no slot is empty. Both buttons run their action only through ifNetworkConnected on an
 * AbsActivity. When isValid becomes true a success overlay fades in, and its exit callback resets
 * the state; isFakeScreen swaps colors, paddings, corner radii, hint text and the loading dialog
 * throughout.
 */
package io.norvaza.phonelogin.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.dialog.LoadingDialog
import io.norvaza.phonecoreui.dialog.PlayberryLoadingDialog
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonelogin.R
import io.norvaza.phonelogin.ui.utils.OtpAction
import io.norvaza.phonelogin.ui.views.OtpInputField
import io.norvaza.phonelogin.viewmodel.AuthOnTvViewModel

/**
 * Back and QR actions are left to the caller through the two callbacks, while code entry and
 * submission go straight to the view model. The modifier is applied only to the root Box.
 */
@Composable
fun AuthOnTvScreen(
    viewModel: AuthOnTvViewModel,
    onBackClick: () -> Unit,
    onQrCodeButtonClick: () -> Unit,
    isFakeScreen: Boolean,
    modifier: Modifier = Modifier
) {
    // Used both for getBrandColor and for the AbsActivity cast in the button handlers; if the
    // context is not an AbsActivity the cast yields null and neither button does anything.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Collection pauses while the lifecycle is below STARTED, and every new state value recomposes
    // the whole screen.
    val otpScreenState by viewModel.otpScreenState.collectAsStateWithLifecycle()
    // remember keeps the same six requesters across recompositions, so focus requests always
    // target the instances OtpInputField was given. The state's indexes are used against this
    // list, so they must stay within 0..5.
    val focusRequesters = remember { List(6) { FocusRequester() } }

    // Keyed on focusedIndex, so the effect reruns only when the index changes. Setting the same
    // index twice does not request focus again. A null index requests nothing, and getOrNull
    // ignores indexes outside the list; for example, index 2 focuses the third slot.
    LaunchedEffect(otpScreenState.focusedIndex) {
        otpScreenState.focusedIndex?.let { index ->
            focusRequesters.getOrNull(index)?.requestFocus()
        }
    }
    // Keyed on the code list. While any slot is empty nothing happens; once all six are filled,
    // every requester is freed and focus is cleared from the screen.
    LaunchedEffect(otpScreenState.code) {
        if (otpScreenState.code.any { it.isEmpty() }) return@LaunchedEffect
        for (requester in focusRequesters) {
            requester.freeFocus()
        }
        focusManager.clearFocus()
    }

    // Children are stacked in declaration order, so the success overlay and the loading dialog
    // declared last sit above the header, form and hint.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(if (isFakeScreen) colorResource(R.color.screen_background) else colorResource(id = R.color.colorPrimary))
    ) {
        // Top Header
        Row(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.default_margin),
                    start = dimensionResource(R.dimen.default_margin)
                )
                .align(Alignment.TopStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back arrow has no content description and reacts only to clicks on its own icon
            // area.
            Image(
                painter = painterResource(R.drawable.ic_new_arrow_back),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.default_margin_big))
                    .clickable { onBackClick() }
            )

            // weight(1f) lets the title take the rest of the row. In fake mode it gets no start
            // padding, a large end padding and centered text; otherwise it is start-aligned after
            // a margin from the arrow.
            Text(
                text = stringResource(R.string.enter_to_tv_title),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(if (isFakeScreen) R.dimen.zero else R.dimen.default_margin),
                        end = dimensionResource(if (isFakeScreen) R.dimen.default_margin_ultra_big else R.dimen.zero)
                    )
                    .weight(1f),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontWeight = FontWeight.W500,
                    fontSize = dimensionResource(R.dimen.text_big).value.sp,
                    letterSpacing = 0.15.sp,
                    fontFamily = FontFamily(Font(R.font.product_sans_regular))
                ),
                textAlign = if (isFakeScreen) TextAlign.Center else TextAlign.Start
            )
        }

        // Center Content
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.default_margin))
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed container width makes the instruction wrap to the same width whatever its
            // length.
            Text(
                text = stringResource(R.string.enter_code_from_tv_text),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .width(dimensionResource(R.dimen.auth_on_tv_container_width)),
                style = TextStyle(
                    fontWeight = FontWeight.W500,
                    fontSize = dimensionResource(R.dimen.text_big).value.sp,
                    color = colorResource(R.color.white),
                    fontFamily = FontFamily(Font(R.font.product_sans_regular))
                )
            )


            // Forcing left-to-right keeps the slots ordered 0..5 from left to right even under a
            // right-to-left locale, which the index-based focus handling relies on. The selection
            // handle uses the brand color, or login_button_color in fake mode, over a transparent
            // selection background.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = if (isFakeScreen) colorResource(id = R.color.login_button_color)
                    else Color(context.getBrandColor()),
                    backgroundColor = colorResource(R.color.transparent)
                )
            ) {
                OtpInputField(
                    state = otpScreenState,
                    onAction = {
                        if (it is OtpAction.OnEnterSymbol && it.symbol.isNotEmpty()) {
                            // When a non-empty symbol is typed, that slot's requester is freed
                            // before the action reaches the view model, which may then publish a
                            // new focusedIndex. An empty symbol, such as a deletion, keeps focus
                            // where it is. The index is used without a bounds check, so it must be
                            // 0..5.
                            focusRequesters[it.index].freeFocus()
                        }
                        viewModel.onOtpAction(it)
                    },
                    focusRequesters = focusRequesters,
                    isFakeScreen = isFakeScreen,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_big))
                )
            }

            // Focus is cleared before submitting. enterCode runs only when ifNetworkConnected
            // allows it. The enabled flag below uses the same all-slots-filled test as the focus
            // effect.
            Button(
                onClick = {
                    focusManager.clearFocus()
                    (context as? AbsActivity)?.ifNetworkConnected { viewModel.enterCode() }
                },
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.default_margin_big))
                    .then(
                        if (!isFakeScreen) Modifier
                            .defaultMinSize(dimensionResource(R.dimen.default_min_button_width))
                        else Modifier.width(dimensionResource(R.dimen.fake_screen_connect_button_width))
                    ),
                shape = RoundedCornerShape(if (isFakeScreen) dimensionResource(R.dimen.fake_button_rounded_corner) else dimensionResource(R.dimen.button_rounded_corner)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isFakeScreen) colorResource(R.color.login_button_color)
                    else Color(context.getBrandColor()),
                    disabledBackgroundColor = colorResource(id = R.color.gray_disabled)
                ),
                contentPadding = PaddingValues(
                    horizontal = dimensionResource(R.dimen.default_margin),
                    vertical = dimensionResource(R.dimen.default_margin_smaller)
                ),
                enabled = !otpScreenState.code.any { it.isEmpty() }
            ) {
                // Label color flips with the mode: white text in fake mode, black text otherwise.
                Text(
                    text = stringResource(R.string.connect_text),
                    style = TextStyle(
                        color = colorResource(
                            id = if (isFakeScreen) R.color.white else R.color.black
                        ),
                        fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                        fontWeight = FontWeight.W500,
                        fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                    )
                )
            }

            // OR Text with Lines
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.default_margin_big))
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The two spacers have equal weights, so they split the width left over after the
                // "or" label and draw matching divider lines on both sides of it.
                Spacer(
                    modifier = Modifier
                        .weight(0.3f)
                        .height(dimensionResource(R.dimen.line_height))
                        .background(colorResource(R.color.gray_disabled))
                )
                // maxLines = 1 keeps the label from wrapping, so the row height stays the line
                // height or the text height, whichever is taller.
                Text(
                    text = stringResource(R.string.or_text),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.default_margin_small),
                            end = dimensionResource(R.dimen.default_margin_small)
                        ),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                        fontSize = dimensionResource(R.dimen.text_small).value.sp,
                    )
                )
                Spacer(
                    modifier = Modifier
                        .weight(0.3f)
                        .height(dimensionResource(R.dimen.line_height))
                        .background(colorResource(R.color.gray_disabled))
                )
            }

            // QR Code Button
            Button(
                onClick = {
                    focusManager.clearFocus()
                    (context as? AbsActivity)?.ifNetworkConnected {
                        // Like Connect, this runs only after focus is cleared and the network
                        // check passes; what happens next is up to the caller.
                        onQrCodeButtonClick()
                    }
                },
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.default_margin_big))
                    .defaultMinSize(dimensionResource(R.dimen.default_min_button_width)),
                shape = RoundedCornerShape(if (isFakeScreen) dimensionResource(R.dimen.fake_button_rounded_corner) else dimensionResource(R.dimen.button_rounded_corner)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isFakeScreen) colorResource(R.color.screen_background)
                    else colorResource(R.color.black)
                ),
                border = BorderStroke(
                    dimensionResource(R.dimen.stroke_width),
                    colorResource(if (isFakeScreen) R.color.white else R.color.white)
                ),
                contentPadding = PaddingValues(
                    horizontal = dimensionResource(R.dimen.default_margin),
                    vertical = dimensionResource(R.dimen.default_margin_smaller)
                )
            ) {
                // The button's content is only the QR icon, with padding on its end side and no
                // text label.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.qr_code_icon),
                        contentDescription = null,
                        modifier = Modifier.padding(end = dimensionResource(R.dimen.auth_on_tv_qr_icon_padding))
                    )
                }
            }
        }

        // Bottom Text
        Text(
            text = stringResource(if (isFakeScreen) R.string.phone_code_finding_hint_fake else R.string.phone_code_finding_hint),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.default_margin_ultra_big))
                .align(Alignment.BottomCenter),
            style = TextStyle(
                color = colorResource(R.color.grey4),
                fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                fontFamily = FontFamily(Font(R.font.product_sans_regular))
            )
        )

        // Shown only when isValid is exactly true; a null or false value keeps the overlay hidden.
        // The fade runs in both directions.
        AnimatedVisibility(
            visible = otpScreenState.isValid == true, enter = fadeIn(), exit = fadeOut(),
        ) {
            // When the overlay exits, setInitialOtpState is called so the view model can reset the
            // entry state.
            ValidOtpCodeScreen(isFakeScreen, exitCallback = {
                viewModel.setInitialOtpState()
            })
        }

        // The isFakeScreen flag picks which dialog type is shown, and isLoading controls whether
        // it is visible.
        if (isFakeScreen) PlayberryLoadingDialog(otpScreenState.isLoading)
        else LoadingDialog(otpScreenState.isLoading)
    }
}
