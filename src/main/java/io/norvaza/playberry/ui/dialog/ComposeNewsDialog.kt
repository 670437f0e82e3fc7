package io.norvaza.playberry.ui.dialog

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
    val scrollState = rememberScrollState()
    val okButtonText =
        (if (news.shouldNotClose && newsFeatureFlag) {
            R.string.done_news
        } else {
            R.string.ok
        }).let { stringResource(id = it).toUpperCase(Locale.current) }
    val configuration = LocalConfiguration.current
    val textHeight = with(LocalDensity.current) {
        // Screen height goes from dp to px and back; dividing by 2.3 gives an 800dp screen about
        // 348dp of text.
        val screenHeightInPixels = Dp(configuration.screenHeightDp.toFloat()).toPx()
        (screenHeightInPixels / 2.3).toFloat().toDp()
    }

    DialogAnimatedVisibility(isVisible = isVisible) {
        // Back press, outside taps and onDismissRequest do nothing, so only the onDismiss passed
        // to the content closes it.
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
