/*
 * Builds the player's subtitle picker by passing the subtitle names, the selected index, and the
 * item-click and dismiss callbacks straight to BasePlayerDialog under a localized title. When
 * isUploadAvailable is true, it also passes an upload row as the dialog's trailing content, and
 * tapping that row calls uploadClick. The caller decides visibility through isVisible, and the
 * only state kept here is the remembered interaction source.
 */
package io.norvaza.phonecoreui.dialog.player.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.base.BasePlayerDialog

@Composable
fun ComposeSubtitlesDialog(
    modifier: Modifier = Modifier,
    subtitles: List<String>,
    selectedIndex: Int,
    subtitleClick: (Int) -> Unit,
    uploadClick: () -> Unit,
    onDismiss: () -> Unit,
    isVisible: Boolean,
    isUploadAvailable: Boolean
) {
    val title = stringResource(id = R.string.dialog_subtitles)
    // The subtitles list and selectedIndex are forwarded unchanged, so subtitleClick receives
    // whatever index BasePlayerDialog reports for a tapped item.
    BasePlayerDialog(
        modifier = modifier,
        isVisible = isVisible,
        titleText = title,
        items = subtitles,
        selectedIndex = selectedIndex,
        onItemClick = subtitleClick,
        onDismiss = onDismiss
    ) {
        // When the flag is false, the trailing lambda emits nothing, so the dialog gets no extra
        // content.
        if (isUploadAvailable) {
            // The offset(-4.dp) call moves only the x position, shifting the row 4dp to the left
            // without changing its measured width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = dimensionResource(id = R.dimen.big_spinner_item_height))
                    .offset(-4.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The interaction source is remembered so the same instance survives
                        // recomposition, and indication = null means a tap shows no press
                        // feedback.
                        uploadClick.invoke()
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    dimensionResource(id = R.dimen.default_margin_normal)
                )
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_upload_subtitles),
                    contentDescription = "Upload subtitles",
                    modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size)),
                    tint = colorResource(id = R.color.white)
                )
                // The text size takes the raw number of a dp dimension and reuses it as sp, so a
                // 12dp resource gives 12.sp and then follows the user's font scale.
                Text(
                    text = stringResource(id = R.string.upload_subtitles_button_text),
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = dimensionResource(id = R.dimen.text_small).value.sp,
                        fontWeight = FontWeight.W400,
                    )
                )
            }
        }
    }
}
