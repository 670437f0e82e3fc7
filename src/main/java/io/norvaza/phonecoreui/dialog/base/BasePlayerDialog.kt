/*
 * Shows a modal dialog with a title and a scrollable list of strings, where the user picks one
 * entry and the current choice is highlighted. The selected index lives in saveable local state
 * seeded from selectedIndex, is updated on each tap and is reported through onItemClick, while
 * back press or an outside tap goes to onDismiss. A divider appears under the title once the list
 * is scrolled down, and an optional composable is appended after the items.
 */
package io.norvaza.phonecoreui.dialog.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.base.components.DialogAnimatedVisibility
import io.norvaza.phonecoreui.dialog.base.components.SelectableItem
import io.norvaza.phonecoreui.utils.verticalScrollbar

@Composable
fun BasePlayerDialog(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    titleText: String,
    items: List<String>,
    selectedIndex: Int,
    onItemClick: (Int) -> Unit,
    onDismiss: () -> Unit,
    additionalItem: (@Composable () -> Unit)? = null,
) {
    val defaultPadding = dimensionResource(R.dimen.default_margin_big)
    // rememberSaveable seeds this only once from selectedIndex, so later changes to that parameter
    // do not reset it, but it survives configuration changes.
    var selectedItemIndex by rememberSaveable { mutableIntStateOf(selectedIndex) }

    val scrollState = rememberScrollState()
    // The row height is converted from dp to pixels with the current density because scrollTo
    // works in pixels; the initial scroll assumes every row has this height.
    val itemHeightPx = with(LocalDensity.current) {
        dimensionResource(R.dimen.spinner_dropdown_item_height).toPx()
    }
    // Scroll so that the selected item is in view when the dialog opens
    LaunchedEffect(Unit) {
        // Runs once when BasePlayerDialog enters composition, not each time isVisible changes. For
        // example, index 3 with 48 px rows scrolls to 144 px, and scrollTo clamps the value to the
        // maximum scroll.
        scrollState.scrollTo((selectedItemIndex * itemHeightPx).toInt())
    }

    // Text below that reads LocalTextStyle inherits this regular font unless it sets its own
    // family.
    CompositionLocalProvider(
        LocalTextStyle provides LocalTextStyle.current.merge(
            TextStyle(fontFamily = FontFamily(Font(R.font.product_sans_regular)))
        )
    ) {
        DialogAnimatedVisibility(visible = isVisible) {
            // usePlatformDefaultWidth is false so the Column's fixed width sets the dialog width
            // instead of the platform default.
            Dialog(
                onDismissRequest = onDismiss,
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false,
                )
            ) {
                Surface(
                    modifier = Modifier,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.default_material3_rounded_corner)),
                    color = colorResource(R.color.dialog_background_color),
                ) {
                    Column(
                        modifier = modifier
                            .width(dimensionResource(R.dimen.subtitles_dialog_width))
                            .padding(top = defaultPadding),
                    ) {
                        Text(
                            text = titleText,
                            modifier = Modifier
                                .padding(horizontal = defaultPadding)
                                .align(Alignment.Start),
                            color = colorResource(R.color.white),
                            fontSize = dimensionResource(R.dimen.text_big).value.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Start,
                            lineHeight = dimensionResource(R.dimen.text_xxlarge).value.sp,
                        )

                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_margin)))

                        // canScrollBackward is true only after the list has moved off its top, so
                        // the divider separates the title from the scrolled content.
                        if (scrollState.canScrollBackward) {
                            HorizontalDivider(color = colorResource(R.color.white_20))
                        }

                        // The scrollbar is enabled only when the content overflows the viewport,
                        // which means it can scroll in at least one direction.
                        Column(
                            modifier = Modifier
                                .verticalScroll(scrollState)
                                .verticalScrollbar(
                                    scrollState = scrollState,
                                    scrollEnabled = scrollState.canScrollForward || scrollState.canScrollBackward,
                                    contentPadding = PaddingValues(bottom = defaultPadding)
                                )
                                .padding(horizontal = defaultPadding)
                        ) {
                            // Tapping a row updates the local index first, so the highlight moves
                            // at once, and then passes the row's position in items to onItemClick.
                            items.forEachIndexed { index, item ->
                                SelectableItem(
                                    item = item,
                                    isSelected = selectedItemIndex == index,
                                    onSelect = {
                                        selectedItemIndex = index
                                        onItemClick(index)
                                    }
                                )
                            }

                            // additionalItem scrolls with the list, and the trailing spacer keeps
                            // the last row clear of the dialog's bottom edge.
                            additionalItem?.invoke()

                            Spacer(modifier = Modifier.height(defaultPadding))
                        }
                    }
                }
            }
        }
    }
}
