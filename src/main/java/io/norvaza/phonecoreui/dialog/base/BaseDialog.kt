/*
 * Shows a modal dialog with a title, caller-supplied content and two text buttons. It is shown or
 * hidden through `DialogAnimatedVisibility` according to `isVisible`. All of it sits under a text
 * style that swaps in the bundled regular font, so the title, buttons and any `Text` in `content`
 * share that font. The dialog ignores back presses and outside taps and never hides itself. The
 * caller must change `isVisible`, typically inside `positiveCallback` or `negativeCallback`, to
 * close it.
 */
package io.norvaza.phonecoreui.dialog.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.base.components.DialogAnimatedVisibility

/**
 * The `modifier` parameter is applied to the inner `Column`, not the `Surface`. It is chained
 * before the width bounds and padding, so caller modifiers act outside both.
 */
@Composable
fun BaseDialog(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    titleText: String,
    positiveButtonText: String,
    negativeButtonText: String,
    content: @Composable ColumnScope.() -> Unit,
    positiveCallback: () -> Unit,
    negativeCallback: () -> Unit
) {
    // This holds a `Context`, not a coroutine scope. It is used only to fetch the brand color for
    // the two button labels.
    val scope = LocalContext.current

    // Merging into the current `LocalTextStyle` keeps every inherited attribute and overrides only
    // the font family. Explicit size and weight set on each `Text` below still take precedence.
    CompositionLocalProvider(
        LocalTextStyle provides LocalTextStyle.current.merge(
            TextStyle(
                fontFamily = FontFamily(
                    androidx.compose.ui.text.font.Font(R.font.product_sans_regular)
                )
            )
        )
    ) {
        // Visibility depends entirely on `isVisible`. Nothing inside this function ever sets it to
        // false.
        DialogAnimatedVisibility(isVisible) {
            // `onDismissRequest` is empty and both dismiss flags are off, so pressing back or
            // tapping the scrim does nothing. `usePlatformDefaultWidth = false` drops the platform
            // width, so the `widthIn` bounds below decide the width.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false
                )
            ) {
                // The shape and background come from resources, and the `Surface` gets a bare
                // `Modifier`. Its size follows the `Column` it wraps.
                Surface(
                    modifier = Modifier,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.default_material3_rounded_corner)),
                    color = colorResource(R.color.dialog_background_color)
                ) {
                    // `widthIn` comes before `padding`, so the padding is counted inside the
                    // min/max width. For example, with a max of 320dp and 24dp padding, content
                    // gets at most 272dp.
                    Column(
                        modifier = modifier
                            .widthIn(
                                min = dimensionResource(R.dimen.min_dialog_width),
                                max = dimensionResource(R.dimen.max_dialog_width)
                            )
                            .padding(
                                dimensionResource(R.dimen.default_margin_big)
                            )
                    ) {
                        // Title
                        Text(
                            text = titleText,
                            modifier = Modifier
                                .align(Alignment.Start),
                            color = colorResource(R.color.white),
                            fontSize = dimensionResource(R.dimen.text_big).value.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Start,
                            lineHeight = dimensionResource(R.dimen.text_xxlarge).value.sp,
                        )
                        // Spacing between Title and Content
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_margin)))
                        // Custom Design Content
                        content()
                        // This Spacer uses the larger margin, so the gap above the buttons is
                        // wider than the gap between the title and the content.
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_margin_big)))
                        // Positive and Negative Buttons
                        Row(
                            modifier = Modifier
                                .align(Alignment.End),
                            horizontalArrangement = Arrangement.spacedBy(
                                dimensionResource(R.dimen.default_margin_more_than_normal)
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The negative label is placed first, so it sits to the left of the
                            // positive one within the end-aligned `Row`.
                            Text(
                                text = negativeButtonText,
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = remember {
                                            // Passing a remembered source with `indication = null`
                                            // removes the ripple and press feedback, so the label
                                            // looks unchanged when tapped. Each button remembers
                                            // its own source.
                                            MutableInteractionSource()
                                        },
                                        indication = null,
                                        onClick = negativeCallback
                                    ),
                                color = Color(getBrandColor(scope)),
                                fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                                fontWeight = FontWeight.W500,
                            )

                            // Clicking only invokes `positiveCallback`. Nothing here hides the
                            // dialog afterwards.
                            Text(
                                text = positiveButtonText,
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = remember {
                                            // This is a separate remembered source, so presses on
                                            // the positive label are tracked apart from the
                                            // negative one.
                                            MutableInteractionSource()
                                        },
                                        indication = null,
                                        onClick = positiveCallback
                                    ),
                                color = Color(getBrandColor(scope)),
                                fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                                fontWeight = FontWeight.W500,
                            )
                        }
                    }
                }
            }
        }
    }
}
