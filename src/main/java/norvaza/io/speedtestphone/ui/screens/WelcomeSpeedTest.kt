/*
 * Renders the speed-test entry screen from the view model's screen state. Until that state reports
 * a move to the quick test, it shows a header with a back arrow, an illustration and an
 * explanation. After the move, it hands the same state to MainSpeedTestScreen. Two action buttons
 * are drawn below in both cases: the first opens the detailed speed test, and the second starts,
 * stops or restarts the quick test through the view model. Both buttons check connectivity first
 * and show a connection error dialog when offline, while state errors go to the snackbar callback
 * and leaving the composition stops the test.
 */
package norvaza.io.speedtestphone.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.norvaza.core.di.actions.mobile.GoToOldSpeedTestMobileAction
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.utils.ErrorDialog
import norvaza.io.speedtestphone.R
import norvaza.io.speedtestphone.events.SpeedTestEvents
import norvaza.io.speedtestphone.viewmodels.SpeedTestViewModel
import norvaza.io.speedtestphone.views.ActionButton

@Composable
fun WelcomeSpeedTest(
    speedTestViewModel: SpeedTestViewModel,
    goToOldSpeedTestMobileAction: GoToOldSpeedTestMobileAction,
    onBackClick: () -> Unit,
    errorSnackBarCallback: (DataErrorType) -> Unit,
    errorDialog: ErrorDialog
) {
    // Collected with the lifecycle, so every recomposition reads the latest state snapshot, and
    // all labels, colors and the enabled flag below are derived from it.
    val state by speedTestViewModel.speedTestScreenStateStateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Keyed on Unit, so this is set up once when the screen enters composition; onDispose stops
    // the speed test when the screen leaves, so a running test does not outlive the screen.
    DisposableEffect(Unit) {
        onDispose {
            speedTestViewModel.stopSpeedTest()
        }
    }

    // isMovedToQuickTest becomes true through the MovedToQuickTest event that the second button
    // sends before its first start; from then on the welcome content is replaced, while the
    // buttons below stay.
    if (state.isMovedToQuickTest) {
        MainSpeedTestScreen(
            state = state,
            onBackClick
        )
    } else {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // Header row; the same onBackClick is also passed to MainSpeedTestScreen, so back
            // behaves alike in both branches.
            Row(
                modifier = Modifier.padding(dimensionResource(R.dimen.default_margin)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_new_arrow_back),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.default_margin_big))
                        .clickable { onBackClick() }
                )
                // weight(1f) gives the title all row width left after the fixed-size arrow.
                Text(
                    text = stringResource(R.string.launch_speed_test),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = dimensionResource(R.dimen.text_big).value.sp,
                        fontWeight = FontWeight(500),
                        letterSpacing = 0.15.sp
                    ),
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.default_margin))
                        .weight(1f)
                )
            }
            // Tinted with a fixed dark gray whatever the drawable's own colors are;
            // ContentScale.None draws it at intrinsic size inside a square box, since width and
            // height use the same dimension.
            Image(
                painter = painterResource(R.drawable.ic_speed_test),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(
                    Color(0xFF262626)
                ),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.login_logo_width))
                    .width(dimensionResource(R.dimen.tv_guide_left_header_width))
                    .align(Alignment.CenterHorizontally)
                    .height(dimensionResource(R.dimen.tv_guide_left_header_width))
            )
            Text(
                text = stringResource(R.string.use_this_option),
                letterSpacing = dimensionResource(R.dimen.letter_spacing_standart).value.sp,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(R.color.gray),
                    fontSize = dimensionResource(R.dimen.font_size_standart).value.sp
                ),
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.default_image_size),
                        start = dimensionResource(R.dimen.default_margin_ultra_big),
                        end = dimensionResource(R.dimen.default_margin_ultra_big)
                    )
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
    // Declared outside the if/else, so both buttons are composed on the welcome content and on
    // MainSpeedTestScreen alike.
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Detailed test button: disabled while state.isDownloading, gray once a test has begun,
        // and the brand color otherwise.
        ActionButton(
            text = stringResource(R.string.detailed_speed_test),
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(R.dimen.default_margin_ultra_big)
                )
                .width(
                    dimensionResource(R.dimen.card_composable_width)
                )
                .height(
                    dimensionResource(R.dimen.tv_guide_item_height)
                ),
            onClick = {
                if (NetworkUtils.isConnected(context)) {
                    // Navigation happens only when NetworkUtils reports a connection; otherwise
                    // the same connection error dialog as the quick-test button is shown.
                    goToOldSpeedTestMobileAction.navigate(context)
                } else {
                    errorDialog.showDataErrorAlert(context, DataErrorType.ConnectionError)
                }
            },
            textStyle = TextStyle(
                fontSize = dimensionResource(R.dimen.font_size_smaller).value.sp,
                fontWeight = FontWeight(500),
                letterSpacing = dimensionResource(R.dimen.letter_spacing_small).value.sp,
                textAlign = TextAlign.Center
            ),
            buttonColor = if (state.isSpeedTestBegin) {
                colorResource(R.color.gray)
            } else {
                Color(getBrandColor(context))
            },
            textColor = colorResource(R.color.black),
            isEnabled = !state.isDownloading
        )
        // Label follows the state: before the move it offers the quick test; after the move it
        // offers a restart once isFinished is set, and a stop otherwise.
        ActionButton(
            text = if (!state.isMovedToQuickTest) {
                stringResource(R.string.quick_speed_test)
            } else {
                if (state.isFinished) {
                    stringResource(R.string.restart_speed_test)
                } else {
                    if (state.isDownloading) {
                        stringResource(R.string.stop_speed_test)
                    } else {
                        stringResource(R.string.stop_speed_test)
                    }
                }
            },
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(R.dimen.default_image_size)
                )
                .width(
                    dimensionResource(R.dimen.card_composable_width)
                )
                .height(
                    dimensionResource(R.dimen.tv_guide_item_height)
                ),
            textStyle = TextStyle(
                fontSize = dimensionResource(R.dimen.font_size_smaller).value.sp,
                fontWeight = FontWeight(500),
                letterSpacing = dimensionResource(R.dimen.letter_spacing_small).value.sp,
                textAlign = TextAlign.Center
            ),
            textColor = colorResource(R.color.black),
            buttonColor = if (state.isSpeedTestBegin) {
                // Light red while a test has begun, marking the tap as a stop; white when the tap
                // will start a test.
                colorResource(R.color.light_red)
            } else {
                colorResource(R.color.white)
            },
            onClick = {
                if (NetworkUtils.isConnected(context)) {
                    // The tap toggles on isSpeedTestBegin. For example, a first tap on the welcome
                    // content (moved false, begun false) sends MovedToQuickTest and then starts
                    // the test, switching the screen. A tap while running calls stopSpeedTest. A
                    // tap after the test ends with begun false starts again without resending the
                    // event.
                    if (!state.isSpeedTestBegin) {
                        if (!state.isMovedToQuickTest) {
                            // Sent before startSpeedTest, so the state switches to the quick-test
                            // screen on this first start; later starts skip it because the flag
                            // stays set.
                            speedTestViewModel.onEvent(event = SpeedTestEvents.MovedToQuickTest)
                        }
                        speedTestViewModel.startSpeedTest(context = context)
                    } else {
                        // Same stop call as in onDispose, so stopping by button and by leaving the
                        // screen go through one path.
                        speedTestViewModel.stopSpeedTest()
                    }
                } else {
                    // Offline taps never reach the view model; the user sees a dialog instead of
                    // the snackbar callback used for state errors.
                    errorDialog.showDataErrorAlert(context, DataErrorType.ConnectionError)
                }
            },
        )
    }
    // Keyed on state.error, so the callback fires once each time the error changes to a non-null
    // value.
    LaunchedEffect(state.error) {
        state.error?.let { error -> errorSnackBarCallback(error) }
    }
}
