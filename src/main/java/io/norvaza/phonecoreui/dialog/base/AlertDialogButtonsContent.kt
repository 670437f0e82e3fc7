/*
 * Lays out up to three dialog buttons: positive, negative and neutral, each shown only when its
 * text is non-null. On each composition the invoke operator first writes the available width, the
 * spacing in pixels and the button count into the shared ButtonLayoutState. It then reads that
 * state's useColumnLayout flag to choose between a vertical stack and a horizontal row. Only the
 * row arrangement passes the state to size-change and after-layout callbacks on each button, so
 * row measurements are the only sizes it hands to that state. Click handlers are built with
 * remember.
 */
package io.norvaza.phonecoreui.dialog.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import io.norvaza.phonecoreui.R

/**
 * Bundles every button's text, color, click callback and close flag with the shared layout state
 * and density, so the composable part needs only the constraints scope.
 */
internal class AlertDialogButtonsContent(
    private val buttonLayoutState: ButtonLayoutState,
    private val density: Density,
    private val neutralButtonText: String?,
    private val negativeButtonText: String?,
    private val positiveButtonText: String?,
    private val positiveButtonTextColor: Color,
    private val buttonTextStyle: TextStyle,
    private val onPositiveButtonClick: () -> Unit,
    private val closeByPositiveClick: Boolean,
    private val onDismiss: () -> Unit,
    private val negativeButtonTextColor: Color,
    private val onNegativeButtonClick: () -> Unit,
    private val closeByNegativeClick: Boolean,
    private val neutralButtonTextColor: Color,
    private val onNeutralButtonClick: () -> Unit,
    private val closeByNeutralClick: Boolean
) {
    /**
     * Takes a BoxWithConstraintsScope because its maxWidth is the width written into the layout
     * state before any button is placed.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Converts the constraint width to whole pixels. toInt truncates, so with density 2.0 a
        // maxWidth of 150.3dp gives 300.6px and is stored as 300.
        buttonLayoutState.availableWidthPx = density.run { scope.maxWidth.toPx() }.toInt()
        val buttonSpace = dimensionResource(resource = R.dimen.default_margin_ultra_small)
        // The same dp value is stored here in pixels and used as the gap in both the column and
        // the inner row, so the stored spacing matches what is drawn.
        buttonLayoutState.spaceBetweenPx = density.run { buttonSpace.toPx() }.toInt()
        // Counts the non-null texts. For example, no neutral text with "Cancel" and "OK" gives 2.
        // It is reassigned on every composition, so it follows changes in which texts are passed.
        buttonLayoutState.buttonCount = listOfNotNull(neutralButtonText, negativeButtonText, positiveButtonText).size
        // A single button always goes into the row, even when the state asks for a column, because
        // stacking needs at least two buttons.
        if (buttonLayoutState.buttonCount > 1 && buttonLayoutState.useColumnLayout) {
            // The stacked form lists the buttons top to bottom as positive, negative, neutral, all
            // right-aligned, and attaches no size callbacks.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(buttonSpace),
                horizontalAlignment = Alignment.End
            ) {
                // The remember keys rebuild the click action only when the callback, its close
                // flag or onDismiss changes. The other branches key theirs the same way.
                positiveButtonText?.let { text ->
                    val buttonClickAction = remember(
                        onPositiveButtonClick,
                        closeByPositiveClick,
                        onDismiss
                    ) { positiveButtonClickAction(onPositiveButtonClick, closeByPositiveClick, onDismiss) }
                    DialogButton(
                        modifier = Modifier,
                        buttonText = text,
                        buttonTextColor = positiveButtonTextColor,
                        textStyle = buttonTextStyle,
                        onClick = buttonClickAction
                    )
                }
                negativeButtonText?.let { text ->
                    val buttonClickAction = remember(
                        onNegativeButtonClick,
                        closeByNegativeClick,
                        onDismiss
                    ) { negativeButtonClickAction(onNegativeButtonClick, closeByNegativeClick, onDismiss) }
                    DialogButton(
                        modifier = Modifier,
                        buttonText = text,
                        buttonTextColor = negativeButtonTextColor,
                        textStyle = buttonTextStyle,
                        onClick = buttonClickAction
                    )
                }
                neutralButtonText?.let { text ->
                    val buttonClickAction = remember(
                        onNeutralButtonClick,
                        closeByNeutralClick,
                        onDismiss
                    ) { neutralButtonClickAction(onNeutralButtonClick, closeByNeutralClick, onDismiss) }
                    DialogButton(
                        modifier = Modifier,
                        buttonText = text,
                        buttonTextColor = neutralButtonTextColor,
                        textStyle = buttonTextStyle,
                        onClick = buttonClickAction
                    )
                }
            }
        } else {
            // With no neutral text, the row pushes the inner group to the end. With a neutral
            // text, SpaceBetween puts the neutral button at the start and the group at the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (neutralButtonText == null) Arrangement.End else Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                neutralButtonText?.let { text ->
                    val buttonClickAction = remember(onNeutralButtonClick, closeByNeutralClick, onDismiss) {
                        neutralButtonClickAction(onNeutralButtonClick, closeByNeutralClick, onDismiss)
                    }
                    // Each row button reports to the same buttonLayoutState through both
                    // onSizeChanged and afterLayoutAction.
                    DialogButton(
                        modifier = Modifier.onSizeChanged(buttonSizeChangedAction(buttonLayoutState)),
                        buttonText = text,
                        buttonTextColor = neutralButtonTextColor,
                        textStyle = buttonTextStyle,
                        onClick = buttonClickAction,
                        afterLayoutAction = buttonSizeAction(buttonLayoutState)
                    )
                }
                // Negative and positive stay together with the resource spacing between them,
                // negative first, so positive ends up at the far end.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(buttonSpace),
                    verticalAlignment = Alignment.Top
                ) {
                    negativeButtonText?.let { text ->
                        val buttonClickAction = remember(onNegativeButtonClick, closeByNegativeClick, onDismiss) {
                            negativeButtonClickAction(onNegativeButtonClick, closeByNegativeClick, onDismiss)
                        }
                        DialogButton(
                            modifier = Modifier.onSizeChanged(buttonSizeChangedAction(buttonLayoutState)),
                            buttonText = text,
                            buttonTextColor = negativeButtonTextColor,
                            textStyle = buttonTextStyle,
                            onClick = buttonClickAction,
                            afterLayoutAction = buttonSizeAction(buttonLayoutState)
                        )
                    }
                    positiveButtonText?.let { text ->
                        val buttonClickAction = remember(onPositiveButtonClick, closeByPositiveClick, onDismiss) {
                            positiveButtonClickAction(onPositiveButtonClick, closeByPositiveClick, onDismiss)
                        }
                        DialogButton(
                            modifier = Modifier.onSizeChanged(buttonSizeChangedAction(buttonLayoutState)),
                            buttonText = text,
                            buttonTextColor = positiveButtonTextColor,
                            textStyle = buttonTextStyle,
                            onClick = buttonClickAction,
                            afterLayoutAction = buttonSizeAction(buttonLayoutState)
                        )
                    }
                }
            }
        }
    }
}
