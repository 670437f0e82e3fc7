/*
 * Shows a full-screen season picker: a centered, scrolling list of season labels inside
 * BaseFullScreenDialog, with a black fade and a close button pinned to the bottom over it. The
 * caller owns the selection. selectedIndex only highlights a row and sets the first scroll
 * position, and a tap reports the row's position through onItemClick without changing any state
 * here. onDismiss goes both to the dialog and to the close button.
 */
package io.norvaza.phonecoreui.dialog.fullscreen.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.base.BaseFullScreenDialog
import io.norvaza.phonecoreui.dialog.fullscreen.components.CloseIconButton
import io.norvaza.phonecoreui.dialog.fullscreen.components.TextItem

@Composable
fun ComposeSelectSeasonsDialog(
    modifier: Modifier = Modifier,
    seasons: List<Season>,
    onItemClick: (position: Int) -> Unit,
    selectedIndex: Int,
    isVisible: Boolean,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
val state = rememberLazyListState()

    // Four or fewer seasons get only bottom padding, while five or more switch to larger top and
    // bottom padding.
    val values = if (seasons.size <= 4) PaddingValues(bottom = dimensionResource(id = R.dimen.default_margin_big))
    else PaddingValues(top = dimensionResource(id = R.dimen.default_margin_infinity_big), bottom = dimensionResource(id = R.dimen.details_profile_top_margin_size))

    // Keyed on Unit, so the jump to selectedIndex runs once when the dialog enters composition. A
    // later change of selectedIndex moves the highlight but does not scroll again.
    LaunchedEffect(Unit) {
        state.scrollToItem(selectedIndex)
    }
    BaseFullScreenDialog(modifier,isVisible,onDismiss) {

        LazyColumn(
            state =state, contentPadding = values,
            reverseLayout = false,

            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin_big)),

            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // position is the row's index in seasons, and it is compared with selectedIndex, so at
            // most one row is marked selected.
            itemsIndexed(seasons) { position, season ->
                TextItem(text = context.resources.getString(R.string.season_dropdown, season.title)
                    , isSelected = selectedIndex == position, defaultTextColor = colorResource(id = R.color.white)){
                    onItemClick(position)
                }
            }
        }


        // Drawn after the list, so it covers the bottom rows and fades them from transparent to
        // black behind the close button.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.category_item_width))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(id = R.color.transparent),
                            colorResource(id = R.color.black)
                        )
                    )
                )
        )

        // Declared last so it is drawn above the gradient.
        CloseIconButton(Modifier.align(Alignment.BottomCenter),onDismiss)
    }
}
