/*
 * Shows a news item in a modal card that can only be closed through its own buttons.
 * ComposeNewsDialog picks the confirm label and the text's maximum height, then hosts
 * NewsDialogContent in a Dialog that ignores back presses and outside taps. NewsDialogContent lays
 * out the card and wires its buttons to the click handlers OpenQrAction and
 * ReadNewsAndDismissFromButton, which call the caller's callbacks and then onDismiss. Whether Open
 * closes the card, and whether the confirm button reads Done, both depend on news.shouldNotClose
 * together with newsFeatureFlag.
 */
package io.norvaza.playberry.ui.dialog

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.norvaza.data.entity.news.News
import io.norvaza.phonecoreui.dialog.base.components.DialogAnimatedVisibility
import io.norvaza.playberry.R

@Composable
fun ComposeNewsDialog(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    news: News,
    newsFeatureFlag: Boolean = true,
    readNewsCallback: (News) -> Unit = {},
    openQrCallback: (News) -> Unit = {},
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered at this level rather than inside the Dialog content, so the text's scroll
    // position belongs to ComposeNewsDialog's own composition.
    val scrollState = rememberScrollState()
    // Done replaces OK only when the news must stay open and the flag is on. That is the same
    // condition under which OpenQrAction skips dismissing. The label is upper-cased in the current
    // locale.
    val okButtonText =
        (if (news.shouldNotClose && newsFeatureFlag) {
            R.string.done_news
        } else {
            R.string.ok
        }).let { stringResource(id = it).toUpperCase(Locale.current) }
    val configuration = LocalConfiguration.current
    // Caps the scrolling text at the screen height divided by 2.3. Going to pixels and back
    // cancels out the density, so an 800 dp tall screen gives about 348 dp.
    val textHeight = with(LocalDensity.current) {
        val screenHeightInPixels = Dp(configuration.screenHeightDp.toFloat()).toPx()
        (screenHeightInPixels / 2.3).toFloat().toDp()
    }

    DialogAnimatedVisibility(visible = isVisible) {
        // The empty onDismissRequest, together with disabled back and outside dismissal, means
        // onDismiss is reached only through the card's buttons. Turning off
        // usePlatformDefaultWidth lets the card's own fillMaxWidth and padding set its width.
        Dialog(
            onDismissRequest = { },
            properties =
            DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
            ),
        ) {
            NewsDialogContent(
                modifier = modifier,
                news = news,
                context = context,
                textHeight = textHeight,
                scrollState = scrollState,
                readNewsCallback = readNewsCallback,
                onDismiss = onDismiss,
                okButtonText = okButtonText,
                openQrCallback = openQrCallback,
                newsFeatureFlag = newsFeatureFlag,
            )
        }
    }
}

/**
 * The news card: its image when there is one, the title, the scrolling text and the buttons. OK
 * marks the news read and closes; Open (for news with a QR code) hands the news on.
 */
@Composable
private fun NewsDialogContent(
    modifier: Modifier,
    news: News,
    context: Context,
    textHeight: Dp,
    scrollState: ScrollState,
    readNewsCallback: (News) -> Unit,
    onDismiss: () -> Unit,
    okButtonText: String,
    openQrCallback: (News) -> Unit,
    newsFeatureFlag: Boolean,
) {
    // The image takes what the title, text and buttons leave: beside them on a screen held sideways, above them
    // otherwise.
    val imageUrl = news.imageUrl?.takeIf { it.isNotBlank() }
    // Image and body are lambdas that take a Modifier, so both layouts below can place the same
    // content with different weights.
    val image = @Composable { imageModifier: Modifier ->
        AsyncImage(model = imageUrl, contentDescription = null, contentScale = ContentScale.Fit, modifier = imageModifier)
    }
    val body = @Composable { bodyModifier: Modifier ->
        Column(modifier = bodyModifier) {
            Text(
                text = news.title,
                style = TextStyle(
                    fontSize = dimensionResource(id = R.dimen.text_normal).value.sp,
                    fontWeight = FontWeight.W500,
                    color = Color.White,
                ),
            )
            // Limited to textHeight and made scrollable, so long text scrolls inside the card
            // instead of pushing the buttons off it.
            Text(
                text = news.text,
                modifier = Modifier.padding(top = 8.dp).heightIn(max = textHeight).verticalScroll(scrollState),
                style = TextStyle(fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp, color = Color.White),
            )
            Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.End) {
                // Open appears only for news with a non-blank QR code URL, and it does not call
                // readNewsCallback.
                if (news.qrCodeUrl.isNotBlank()) {
                    TextButton(onClick = OpenQrAction(openQrCallback, news, newsFeatureFlag, onDismiss)) {
                        OpenButtonText(context)
                    }
                }
                // Always reports the news as read and then dismisses, even in the case where
                // shouldNotClose keeps Open from closing the card.
                TextButton(onClick = ReadNewsAndDismissFromButton(readNewsCallback, news, onDismiss)) {
                    ConfirmButtonText(context, okButtonText)
                }
            }
        }
    }
    // The first padding is a margin outside the rounded background, and the second is spacing
    // inside it.
    val card = modifier
        .padding(24.dp)
        .fillMaxWidth()
        .background(colorResource(id = R.color.dialog_background_color), RoundedCornerShape(8.dp))
        .padding(16.dp)
    if (imageUrl != null && LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Row(modifier = card, verticalAlignment = Alignment.CenterVertically) {
            // Equal weights give the image and the body half of the row's width each.
            image(Modifier.weight(1f).padding(end = 12.dp))
            body(Modifier.weight(1f))
        }
    } else {
        Column(modifier = card) {
            // With fill = false, the image takes at most the height left after the body is
            // measured. A tall image therefore shrinks rather than crowding out the text and
            // buttons.
            if (imageUrl != null) image(Modifier.fillMaxWidth().weight(1f, fill = false).padding(bottom = 12.dp))
            body(Modifier)
        }
    }
}
