/*
 * Shows a full-screen dialog that comes in from the bottom with a centered, scrollable list of
 * strings, marking the one at selectedItemIndex. Tapping a row passes its position to onItemClick
 * and then closes the dialog through the onClose lambda that BaseComposeDialogWrapper hands to the
 * content. A black gradient and a close button sit over the bottom of the list.
 */
package io.norvaza.phonefakescreen.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper
import io.norvaza.phonecoreui.dialog.base.BaseFullScreenDialog
import io.norvaza.phonecoreui.dialog.fullscreen.components.CloseIconButton
import io.norvaza.phonecoreui.utils.verticalFadingEdge

/**
 * A selectedItemIndex that matches no position, such as -1, leaves every row in the plain style,
 * because the highlight is decided only by an equality check.
 */
class LinkDropListDialog(
    context: Context,
    private val itemList: List<String>,
    private val onItemClick: (position: Int) -> Unit,
    private val selectedItemIndex: Int
) : BaseComposeDialogWrapper(context, { onClose ->
    val listState = rememberLazyListState()
    /**
     * Outside dismissals and the close button both use the same onClose, so every way out closes
     * the dialog the same way.
     */
    BaseFullScreenDialog(modifier = Modifier, fromBottom = true, onDismissRequest = onClose) {
        // The content padding keeps the first and last rows clear of the faded edges and the
        // bottom overlay when scrolled to either end.
        LazyColumn(
            modifier = Modifier.verticalFadingEdge(
                color = colorResource(id = R.color.black),
                fadeHeight = dimensionResource(id = R.dimen.default_margin_big)
            ),
            state = listState,
            contentPadding = PaddingValues(
                top = dimensionResource(id = R.dimen.padding_drop_list_first_top),
                bottom = dimensionResource(id = R.dimen.padding_drop_list_last_bottom)
            ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.default_margin_big)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Rows are keyed by position, so with selectedItemIndex = 2 the third row is drawn in
            // colorResource accent at W700 and all others in white at W400.
            itemsIndexed(itemList) { index: Int, item: String ->
                Text(
                    item,
                    color = if (index == selectedItemIndex) colorResource(id = R.color.colorAccent) else colorResource(
                        id = R.color.white
                    ),
                    fontSize = dimensionResource(id = R.dimen.text_large).value.sp,
                    fontWeight = if (index == selectedItemIndex) FontWeight.W700 else FontWeight.W400,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick =
                        remember(onItemClick, index, onClose) {
                            {
                                // The callback runs before the dialog closes, so the caller gets
                                // the position while the dialog is still showing.
                                onItemClick(index)
                                onClose()
                            }
                        }
                    )
                )
            }
        }
        // Declared after the LazyColumn, so it is drawn over the list's lower rows and darkens
        // them behind the close button.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.category_item_width))
                .background(
                    Brush.verticalGradient(
                        listOf(
                            colorResource(id = R.color.transparent),
                            colorResource(id = R.color.black)
                        )
                    )
                )
        )
        // Declared last, so it is drawn above the gradient and gets taps in that area first.
        CloseIconButton(modifier = Modifier.align(Alignment.BottomCenter), onClick = onClose)
    }
})
