/*
 * Shows a spinner anchor that opens a dimmed popup list of dropdown items below it, sized to fit
 * between the anchor and the bottom bar. The anchor's onGloballyPositioned callback measures its
 * size and window position and writes the available and list heights into remembered state, which
 * the popup reads when it is shown. A click opens the popup only when there is more than one item
 * and the network check runs its block. Picking an item reports it, stores its index for
 * highlighting and closes the popup, and tapping the backdrop also closes it.
 */
package io.norvaza.phonecoreui.ui.spinner

import android.app.Activity
import android.graphics.Rect
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.core.content.ContextCompat
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.ui.spinner.components.SpinnerAnchor
import io.norvaza.phonecoreui.ui.spinner.components.SpinnerItem
import io.norvaza.phonecoreui.utils.verticalScrollbarForLazyColumn

@Composable
fun CategoryPopupSpinner(
    modifier: Modifier = Modifier,
    dropdownItems: List<DropdownItem>,
    onItemSelected: (DropdownItem) -> Unit,
    maxVisibleItems: Int = 10,
    overlapSpinner: Boolean = true,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    text: String,
    @DrawableRes icon: Int? = null,
    isEnabled: Boolean,
    isUnavailable: Boolean,
) {
    val context = LocalContext.current
    val localDensity = LocalDensity.current

    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // Both heights stay 0.dp until the anchor is first laid out, because only the positioning
    // callback sets them.
    var availableHeightForPopup by remember { mutableStateOf(0.dp) }
    var calculatedContentHeight by remember { mutableStateOf(0.dp) }
    var anchorWidthPx by remember { mutableIntStateOf(0) }
    var anchorHeightPx by remember { mutableIntStateOf(0) }

    val navHeight = dimensionResource(R.dimen.bottom_bar_height)
    val bottomGap = dimensionResource(R.dimen.dropdown_content_bottom_padding)
    val defaultSpinnerElevation = dimensionResource(R.dimen.dialog_shadow_height)

    // Picks the item height: true uses the regular item height and false uses the big item height.
    val dropdownListHeight = when (overlapSpinner) {
        true ->  dimensionResource(R.dimen.dropdown_list_item_height)
        false -> dimensionResource(R.dimen.dropdown_big_list_item_height)
    }
    // Full unscrolled list height is item count times item height, for example 12 items of 48dp
    // give 576dp.
    val totalListHeight = with(localDensity) { (dropdownItems.size * dropdownListHeight.toPx()).toDp() }
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Keyed on the items and label so the selected index is recomputed when either changes;
    // indexOfFirst returns -1 on no match, which is raised to 0 so the first item is highlighted
    // instead.
    var rememberedIndex by rememberSaveable(dropdownItems, text) {
        mutableIntStateOf(dropdownItems.indexOfFirst {
            it.text == text
        }.coerceAtLeast(0))
    }
    // Keyed on the selected index and expanded, so opening the popup or selecting builds a fresh
    // list state whose first visible item is the selected one.
    var listState = rememberSaveable(rememberedIndex, expanded, saver = LazyListState.Saver) {
        LazyListState(rememberedIndex)
    }
    val topGapPx = with(localDensity) { dimensionResource(R.dimen.dropdown_content_top_padding).toPx().toInt() }
    // Unavailable spinners draw their label in the yellow color, all others in white.
    val spinnerTextColorId = if (isUnavailable) R.color.trial_account_yellow else R.color.white
    val spinnerTextColor = Color(ContextCompat.getColor(context, spinnerTextColorId))
    val localTextStyle = textStyle.copy(color = spinnerTextColor)
    val shape = dimensionResource(R.dimen.default_rounded_corner)

    Box(modifier = modifier) {
        SpinnerAnchor(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    anchorWidthPx = coordinates.size.width
                    anchorHeightPx = coordinates.size.height

                    // Needs the composition's context to be an Activity, since the hard cast
                    // throws on anything else.
                    val activity = context as Activity
                    val visibleRect = Rect()
                    activity.window.decorView.getWindowVisibleDisplayFrame(visibleRect)
                    // The top of the visible display frame is taken as the status bar height.
                    val statusBarHeight = visibleRect.top
                    val anchorPosInWindow = coordinates.positionInWindow()

                    // Height taken from the top of the visible area down to the anchor's bottom edge
                    val obstacleHeight = with(localDensity) {
                        (anchorPosInWindow.y - statusBarHeight + coordinates.size.height + defaultSpinnerElevation.toPx()).toDp()
                    }

                    // For example a screen of 800dp, an obstacle of 150dp, a bottom gap of 16dp
                    // and a bar of 56dp leave 578dp.
                    availableHeightForPopup = screenHeight - obstacleHeight - bottomGap - navHeight
                    // The list is capped only when it has more than maxVisibleItems items and is
                    // too tall. For example 12 items of 48dp (576dp) against 500dp with a limit of
                    // 10 give 500dp. Eight items of 80dp (640dp) keep 640dp, because 8 does not
                    // exceed 10.
                    calculatedContentHeight = if (dropdownItems.size > maxVisibleItems && totalListHeight > availableHeightForPopup) {
                        availableHeightForPopup
                    } else {
                        totalListHeight
                    }
                },
            text = text,
            textStyle = localTextStyle,
            contentPadding = contentPadding,
            icon = icon,
            isEnabled = isEnabled,
            cornerRadius = shape,
            expanded = expanded,
            performClick = {
                if (dropdownItems.size > 1) {
                    (context as? AbsActivity)?.ifNetworkConnected {
                        // Lists with zero or one item never open. If the context is not an
                        // AbsActivity, the safe cast skips the network check, so nothing opens.
                        expanded = true
                    }
                }
            }
        )
        if (expanded) {
            // The y offset places the popup a top gap below the anchor's bottom edge. It is
            // focusable, so a back press or outside touch reaches onDismissRequest.
            Popup(
                alignment = Alignment.TopStart,
                offset = IntOffset(x = 0, y = anchorHeightPx + topGapPx),
                onDismissRequest = { expanded = false },
                properties = PopupProperties(focusable = true)
            ) {
                // The backdrop spans the available height plus the bottom gap. Tapping it closes
                // the popup without a ripple, because indication is null.
                Box(
                    modifier = Modifier
                        .height(height = availableHeightForPopup + bottomGap)
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.9f))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            expanded = false
                        },
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // The list surface is no wider than the measured anchor and exactly as tall as
                    // the computed content height.
                    Surface(
                        modifier = Modifier
                            .widthIn(max = with(localDensity) { anchorWidthPx.toDp() })
                            .height(calculatedContentHeight),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner)),
                        color = colorResource(R.color.dark_gray),
                        shadowElevation = defaultSpinnerElevation
                    ) {
                        // Scrolling and the scrollbar are turned on only when the full list is
                        // taller than the shown height, so short lists stay fixed.
                        LazyColumn(
                            modifier = Modifier
                                .height(calculatedContentHeight)
                                .verticalScrollbarForLazyColumn(listState, totalListHeight > calculatedContentHeight),
                            userScrollEnabled = totalListHeight > calculatedContentHeight,
                            state = listState
                        ) {
                            // On click the caller is told first, then the index is stored and the
                            // popup closed. Items get the caller's textStyle rather than the
                            // recolored anchor style.
                            itemsIndexed(dropdownItems) { index, item ->
                                SpinnerItem(
                                    itemHeight = dropdownListHeight,
                                    isSelected = index == rememberedIndex,
                                    dropdownItem = item,
                                    onClick = {
                                        onItemSelected(item)
                                        rememberedIndex = index
                                        expanded = false
                                    },
                                    contentPadding = contentPadding,
                                    textStyle = textStyle,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
