/*
 * Builds a Material 3 alert dialog with its own font, an optional title, a message slot and up to
 * three text buttons. BaseAlertDialog picks width rules by screen orientation, provides the font
 * through LocalTextStyle, and hands every button to AlertDialog's confirm slot, where
 * DialogButtons lays them out itself. DialogButtons writes the slot width, the spacing and the
 * button count into one ButtonLayoutState that BaseAlertDialog remembers. While the buttons sit in
 * a row, each DialogButton also reports its size and measured text width to that state through
 * listeners. DialogButtons reads the state's useColumnLayout to choose between a row and a column.
 */
package io.norvaza.phonecoreui.dialog.base

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import io.norvaza.core.utils.brandColor
import io.norvaza.phonecoreui.R

/**
 * Base alert dialog with optional neutral/negative/positive buttons.
 */
@Composable
fun BaseAlertDialog(
    modifier: Modifier = Modifier,
    title: String?,
    isCancelable: Boolean = true,
    positiveButtonText: String? = null,
    positiveButtonTextColor: Color = Color(LocalContext.current.brandColor),
    onPositiveButtonClick: (() -> Unit)? = null,
    closeByPositiveClick: Boolean = true,//发生positive点击是否关闭
    negativeButtonText: String? = null,
    negativeButtonTextColor: Color = Color(LocalContext.current.brandColor),
    onNegativeButtonClick: (() -> Unit)? = null,
    closeByNegativeClick: Boolean = true,
    neutralButtonText: String? = null,
    neutralButtonTextColor: Color = Color(LocalContext.current.brandColor),
    onNeutralButtonClick: (() -> Unit)? = null,
    closeByNeutralClick: Boolean = true,
    messageContent: @Composable (() -> Unit)? = null,
    onDismiss: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Drives both the outer modifier and usePlatformDefaultWidth below: landscape keeps the
    // platform dialog width, portrait turns it off and fills the width itself.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    val density = LocalDensity.current
    val defaultButtonPadding = dimensionResource(R.dimen.default_margin_big)
    // The start padding is taken for left-to-right layout, whatever the current layout direction
    // is.
    val startPadding = ButtonDefaults.TextButtonContentPadding.calculateStartPadding(LayoutDirection.Ltr)

    // Keyed on density only, since startPadding comes from the fixed TextButton defaults; at
    // density 2.5, a 12.dp padding gives 30 px.
    val startPaddingInPx = remember(density) {
        with(density) { startPadding.toPx().toInt() }
    }

    // Remembered without keys, so the same state object, with the measurements written into it,
    // lives across recompositions and is shared with DialogButtons.
    val buttonLayout: ButtonLayoutState = remember {
        ButtonLayoutState(startPaddingInPx)
    }
    // The modifier chain belongs to the else branch only: landscape gets a bare Modifier, portrait
    // gets full width plus default_margin_big padding on every side.
    val dialogModifier = if (isLandscape) Modifier else Modifier
        .fillMaxWidth()
        .padding(defaultButtonPadding)

    // Null when there is no title, so AlertDialog gets no title slot at all rather than an empty
    // one.
    val titleContent = title?.let {
        @Composable {
            DialogTitle(title)
        }
    }

    val localTextStyle = LocalTextStyle.current
    // Only the font family is replaced; size, color and the other attributes still come from the
    // surrounding LocalTextStyle.
    val dialogTextStyle = localTextStyle.merge(
        TextStyle(
            fontFamily = FontFamily(Font(R.font.product_sans_regular))
        )
    )
    // Title, message and buttons inside this provider all inherit the product_sans_regular font.
    CompositionLocalProvider(
        LocalTextStyle provides dialogTextStyle
    ) {
        // Button text style derives from the dialog text style, not from the one AlertDialog provides to its buttons
        val buttonTextStyle = LocalTextStyle.current.merge(
            TextStyle(
                fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                fontWeight = FontWeight.W400,
                lineHeight = dimensionResource(R.dimen.text_big).value.sp,
            )
        )
        // Only confirmButton is filled and dismissButton is left out, so all three buttons render
        // inside one slot. isCancelable controls back-press and outside-click dismissal, while
        // onDismiss is also passed down for the button clicks.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                DialogButtons(
                    buttonLayoutState = buttonLayout,
                    density = density,

                    neutralButtonText = neutralButtonText,
                    negativeButtonText = negativeButtonText,
                    positiveButtonText = positiveButtonText,
                    buttonTextStyle = buttonTextStyle,

                    positiveButtonTextColor = positiveButtonTextColor,
                    onPositiveButtonClick = onPositiveButtonClick,
                    closeByPositiveClick = closeByPositiveClick,
                    onDismissRequest = onDismiss,
                    negativeButtonTextColor = negativeButtonTextColor,
                    onNegativeButtonClick = onNegativeButtonClick,
                    closeByNegativeClick = closeByNegativeClick,
                    neutralButtonTextColor = neutralButtonTextColor,
                    onNeutralButtonClick = onNeutralButtonClick,
                    closeByNeutralClick = closeByNeutralClick
                )
            },
            modifier = modifier
                .then(dialogModifier),
            title = titleContent,
            text = messageContent,
            containerColor = colorResource(R.color.dialog_background_color),
            properties = DialogProperties(
                dismissOnBackPress = isCancelable,
                dismissOnClickOutside = isCancelable,
                usePlatformDefaultWidth = isLandscape
            )
        )
    }
}

/**
 * Measures its own label with the same style it draws with, so width reports match what the Text
 * shows.
 */
@Composable
private fun DialogButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    textStyle: TextStyle,
    onClick: () -> Unit,
    onTextMeasured: (widthInPx: Int) -> Unit = {},
) {
    val textMeasurer = rememberTextMeasurer()
    // Measured without width constraints, so the result is the label's natural width even when the
    // button itself gets less room.
    val buttonTextLayoutResult = textMeasurer.measure(
        text = text,
        style = textStyle,
        overflow = TextOverflow.Visible,
    )

    val buttonTextWidthPx = buttonTextLayoutResult.size.width
    // Keyed on the width, so the callback fires after composition only when the measured width
    // changes, such as when the text or style changes. It does not fire on every recomposition.
    LaunchedEffect(buttonTextWidthPx) {
        onTextMeasured(buttonTextWidthPx)
    }
    // The caller's modifier carries the size listener in row layout and is plain in column layout.
    val dialogButtonModifier = modifier

    TextButton(
        onClick = onClick,
        modifier = dialogButtonModifier
    ) {
        // With one line and visible overflow, a long label is never wrapped or ellipsized; it can
        // draw past the button's bounds instead.
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            style = textStyle
        )
    }
}

/**
 * Invokes the composable returned by BaseAlertDialogTitle for this title.
 */
@Composable
private fun DialogTitle(title: String) = BaseAlertDialogTitle(title)()

/**
 * Up to three buttons (only those with a text), in one row (neutral at the start, negative and
 * positive at the end) or, once [buttonLayoutState] finds that they don't fit, stacked at the end
 * as positive, negative, neutral. Only the row reports the buttons' sizes and text widths.
 */
@Composable
private fun DialogButtons(
    buttonLayoutState: ButtonLayoutState,
    density: Density,
    neutralButtonText: String?,
    negativeButtonText: String?,
    positiveButtonText: String?,
    buttonTextStyle: TextStyle,
    positiveButtonTextColor: Color,
    onPositiveButtonClick: (() -> Unit)?,
    closeByPositiveClick: Boolean,
    onDismissRequest: () -> Unit,
    negativeButtonTextColor: Color,
    onNegativeButtonClick: (() -> Unit)?,
    closeByNegativeClick: Boolean,
    neutralButtonTextColor: Color,
    onNeutralButtonClick: (() -> Unit)?,
    closeByNeutralClick: Boolean
) {
    // maxWidth here is the width AlertDialog gives its confirm slot, which is the room the buttons
    // share.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Written into the shared state on every composition of this box; at density 2.5, a
        // maxWidth of 280.dp gives 700 px.
        buttonLayoutState.availableWidthPx = with(density) { maxWidth.toPx() }.toInt()
        val buttonSpace = dimensionResource(R.dimen.default_margin_ultra_small)
        // toInt truncates, so a spacing of 4.5 px becomes 4.
        buttonLayoutState.spaceBetweenPx = with(density) { buttonSpace.toPx() }.toInt()
        // Counts every non-null text, including an empty one; with only positive and negative
        // texts set, the count is 2.
        buttonLayoutState.buttonCount = listOfNotNull(neutralButtonText, negativeButtonText, positiveButtonText).size
        // A single button, or none, always stays in a row whatever useColumnLayout holds. With
        // three buttons and useColumnLayout true, inRow is false and the column is used.
        val inRow = !(buttonLayoutState.buttonCount > 1 && buttonLayoutState.useColumnLayout)

        // Each of these lambdas emits nothing when its text is null, so calling all three in both
        // layouts is harmless.
        val positive = @Composable {
            positiveButtonText?.let { text ->
                DialogButton(
                    modifier = if (inRow) Modifier.onSizeChanged(PositiveSizeListener(buttonLayoutState)) else Modifier,
                    text = text,
                    textColor = positiveButtonTextColor,
                    textStyle = buttonTextStyle,
                    onClick = remember(onPositiveButtonClick, closeByPositiveClick, onDismissRequest) {
                        PositiveClickAction(onPositiveButtonClick, closeByPositiveClick, onDismissRequest)
                    },
                    onTextMeasured = if (inRow) PositiveTextWidthListener(buttonLayoutState) else DialogButtonNoOp
                )
            }
        }
        val negative = @Composable {
            negativeButtonText?.let { text ->
                DialogButton(
                    modifier = if (inRow) Modifier.onSizeChanged(NegativeSizeListener(buttonLayoutState)) else Modifier,
                    text = text,
                    textColor = negativeButtonTextColor,
                    textStyle = buttonTextStyle,
                    onClick = remember(onNegativeButtonClick, closeByNegativeClick, onDismissRequest) {
                        NegativeClickAction(onNegativeButtonClick, closeByNegativeClick, onDismissRequest)
                    },
                    onTextMeasured = if (inRow) NegativeTextWidthListener(buttonLayoutState) else DialogButtonNoOp
                )
            }
        }
        val neutral = @Composable {
            neutralButtonText?.let { text ->
                DialogButton(
                    modifier = if (inRow) Modifier.onSizeChanged(NeutralSizeListener(buttonLayoutState)) else Modifier,
                    text = text,
                    textColor = neutralButtonTextColor,
                    textStyle = buttonTextStyle,
                    onClick = remember(onNeutralButtonClick, closeByNeutralClick, onDismissRequest) {
                        NeutralClickAction(onNeutralButtonClick, closeByNeutralClick, onDismissRequest)
                    },
                    onTextMeasured = if (inRow) NeutralTextWidthListener(buttonLayoutState) else DialogButtonNoOp
                )
            }
        }

        // The column is right-aligned and puts positive first, then negative, then neutral, each
        // separated by buttonSpace.
        if (!inRow) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(buttonSpace),
                horizontalAlignment = Alignment.End
            ) {
                positive()
                negative()
                neutral()
            }
        } else {
            // With a neutral button, SpaceBetween pushes it to the start and the inner negative
            // and positive pair to the end. Without one, End keeps the pair right-aligned.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (neutralButtonText == null) Arrangement.End else Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                neutral()
                // The inner row keeps negative before positive, with buttonSpace between them, so
                // positive is the last button at the end.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(buttonSpace),
                    verticalAlignment = Alignment.Top
                ) {
                    negative()
                    positive()
                }
            }
        }
    }
}
