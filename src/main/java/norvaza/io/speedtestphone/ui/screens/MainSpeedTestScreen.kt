/*
 * Draws the speed-test screen from a SpeedTestScreenState: a top-right icon button that calls
 * onBackClick, a heading, a download card with a progress bar, and a result card with the measured
 * megabits per second. MainSpeedTestScreen keeps no state of its own. It reads isFinished,
 * progress and megabitsPerSecond from the state it is given, so the caller drives every change by
 * passing a new state. The number and its unit are both tinted by setColor, which also reads
 * isDownloading and keeps them white until the download stops. The brand color for the progress
 * bar and the finished label comes from getBrandColor with the current Context.
 */
package norvaza.io.speedtestphone.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.getBrandColor
import norvaza.io.speedtestphone.R
import norvaza.io.speedtestphone.states.SpeedTestScreenState
import norvaza.io.speedtestphone.views.LinearProgressIndicator

/**
 * Stateless composable: what the screen shows depends only on the state argument, and the back
 * action is left to the caller through onBackClick. Font sizes and letter spacing reuse a
 * dimension's numeric dp value as sp, so a 16dp resource becomes 16.sp and still follows the
 * user's font scale.
 */
@Composable
fun MainSpeedTestScreen(
    state: SpeedTestScreenState,
    onBackClick: () -> Unit
) {
    // Read once here because getBrandColor needs a Context, both for the finished label and for
    // the progress bar color.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth with Arrangement.End pins the single icon button to the right edge, inset
        // by the end padding.
        Row(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.progress_bar_gradient_height),
                    end = dimensionResource(R.dimen.default_margin_medium)
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The lambda only forwards to onBackClick, so the screen itself never navigates or
            // changes state on click.
            IconButton(
                onClick = { onBackClick() }
            ) {
                Icon(
                    painter = painterResource(R.drawable.play_button),
                    modifier = Modifier,
                    tint = colorResource(R.color.white),
                    contentDescription = null
                )
            }
        }


        // The spacers between sections set fixed vertical gaps, so the heading, download card and
        // results sit at the same offsets whatever the state is.
        Spacer(Modifier.height(dimensionResource(R.dimen.content_height_small)))
        Text(
            text = stringResource(R.string.calculating_internet_speed),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.font_size_bigger).value.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(R.font.roboto_medium)),
                letterSpacing = dimensionResource(R.dimen.letter_spacing_standart).value.sp,
                textAlign = TextAlign.Center,
            )
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.big_spinner_item_height)))
        // Download card, with fixed width and height from resources. Its header row and progress
        // bar stack from the top-left corner inside it.
        Column(
            modifier = Modifier
                .width(dimensionResource(R.dimen.card_composable_width))
                .height(dimensionResource(R.dimen.card_composable_height))
                .background(
                    color = colorResource(R.color.tv_guide_metadata_bg),

                    shape = RoundedCornerShape(
                        dimensionResource(R.dimen.default_margin_medium)
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Header row of the card. The same padding on start, top and end also indents the
            // progress bar below, which keeps the two aligned.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.progress_bar_gradient_height),
                        top = dimensionResource(R.dimen.progress_bar_gradient_height),
                        end = dimensionResource(R.dimen.progress_bar_gradient_height),
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    painter = painterResource(R.drawable.speed_test_download),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.content_height_small))
                        .height(dimensionResource(R.dimen.content_height_small))
                )

                Text(
                    text = stringResource(R.string.button_download),
                    modifier = Modifier.padding(
                        start = dimensionResource(
                            R.dimen.default_margin_small
                        )
                    ),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = dimensionResource(R.dimen.font_size_standart).value.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(Font(R.font.roboto_medium)),
                        letterSpacing = dimensionResource(R.dimen.letter_spacing_standart).value.sp,
                    )
                )

                // The finished label appears only once isFinished is true. Until then the header
                // shows just the icon and the "download" text.
                if (state.isFinished) {
                    // A Row measures its children in order, so fillMaxWidth here takes the width
                    // left after the icon and text. Arrangement.End then pushes the label to the
                    // card's right edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        // Color(Int) turns the packed ARGB value from getBrandColor into a Compose
                        // Color. The same value goes to the progress bar as a raw Int.
                        Text(
                            text = stringResource(R.string.finished_speed_test),
                            style = TextStyle(
                                color = Color(getBrandColor(context)),
                                fontSize = dimensionResource(R.dimen.font_size_smaller).value.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(Font(R.font.roboto_regular)),
                                letterSpacing = dimensionResource(R.dimen.letter_spacing_standart).value.sp,
                            )
                        )
                    }
                }
            }



            // Forcing LayoutDirection.Ltr means the indicator lays out left to right even when the
            // app runs in a right-to-left locale. The override reaches only the content inside
            // this block.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr
            ) {
                // Arguments are passed by position: the current state.progress, the constant
                // 10000f, and the brand color as an Int. Clipping after the size modifiers rounds
                // the corners of the bar's own bounds.
                LinearProgressIndicator(
                    state.progress,
                    10000f,
                    getBrandColor(context),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.progress_bar_gradient_height),
                            top = dimensionResource(R.dimen.progress_bar_gradient_height),
                            end = dimensionResource(R.dimen.progress_bar_gradient_height),
                        )
                        .width(dimensionResource(R.dimen.progress_indicator_width))
                        .height(dimensionResource(R.dimen.dialog_shadow_height))
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.menu_margin_size)))
                )
            }
        }

        Spacer(Modifier.height(dimensionResource(R.dimen.default_margin_ultra_big)))
        // Results section: a title above a second card the same size as the download card.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.result_test),
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.default_margin_more_than_normal).value.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(R.font.roboto_medium)),
                letterSpacing = dimensionResource(R.dimen.letter_spacing_standart).value.sp,
            )
            // Center arrangement on both axes puts the number-and-unit row in the middle of the
            // card.
            Column(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.progress_bar_gradient_height)
                    )
                    .width(dimensionResource(R.dimen.card_composable_width))
                    .height(dimensionResource(R.dimen.card_composable_height))
                    .background(
                        color = colorResource(R.color.tv_guide_metadata_bg),
                        shape = RoundedCornerShape(
                            dimensionResource(id = R.dimen.default_margin_medium)
                        )
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // Keeps the number before the unit in right-to-left locales too, so a reading such
                // as "12.35 Mb/s" is never mirrored.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr
                ) {
                    // The start padding shifts the centered pair slightly to the right inside the
                    // card.
                    Row(
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.progress_gradient_height),
                            )
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // %.2f formats with the default locale, which may use a comma or the
                        // Arabic decimal separator. Both replaces turn these into a dot, so
                        // 12.3456 always shows as "12.35". The value is rounded to two places, not
                        // cut off.
                        Text(
                            text = String.format("%.2f", state.megabitsPerSecond)
                                .replace(",", ".")
                                .replace("٫", "."),
                            style = TextStyle(
                                color = setColor(state),
                                fontSize = dimensionResource(R.dimen.font_size_extreme).value.sp,
                                fontWeight = FontWeight(500),
                                fontFamily = FontFamily(Font(R.font.roboto_medium)),
                                textAlign = TextAlign.Center,
                            )
                        )
                        // With Alignment.Top on the row, this top padding lowers the smaller unit
                        // text so it sits beside the large number instead of level with its top.
                        Text(
                            text = stringResource(R.string.Mbs),
                            modifier = Modifier.padding(
                                top = dimensionResource(R.dimen.dialog_shadow_height)
                            ),
                            style = TextStyle(
                                color = setColor(state),
                                fontSize = dimensionResource(R.dimen.font_size_standart).value.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(Font(R.font.roboto_medium)),
                                letterSpacing = dimensionResource(R.dimen.letter_spacing_standart).value.sp,
                            )
                        )
                    }
                }
            }
        }
    }
}


/**
 * Composable only because colorResource must be called during composition. It chooses the tint for
 * the result number and unit from megabitsPerSecond, and returns white for any value while
 * isDownloading is true.
 */
@Composable
fun setColor(state: SpeedTestScreenState): Color {
    // Branches are tried in order. Each colored branch needs !isDownloading, so during a download
    // the when always reaches else.
    return when {
        // The range is closed at both ends: 0.2 and 10.99 are both red. A finished reading of 0.15
        // or 0 matches no branch and stays white.
        state.megabitsPerSecond in 0.2..10.99 && !state.isDownloading -> {
            colorResource(R.color.speed_test_red)
        }

        // Starts just above 10.99, so the red and yellow bands do not overlap. Example: a finished
        // reading of 25.4 gives yellow, and 30.99 exactly is still yellow.
        state.megabitsPerSecond > 10.99 && state.megabitsPerSecond <= 30.99 && !state.isDownloading -> {
            colorResource(R.color.speed_test_yellow)
        }

        // Any finished reading above 30.99 is green, for example 31.0 or 500.
        state.megabitsPerSecond > 30.99 && !state.isDownloading -> {
            colorResource(R.color.speed_test_green)
        }

        else -> colorResource(R.color.white)
    }
}
