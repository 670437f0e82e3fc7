/*
 * Shows a modal bottom sheet of actions for one sport event: its title, a row that adds the event
 * to or removes it from the user's list, and a row that starts a download. All labels, icons and
 * colours are read from the passed item, and the sheet holds no state of its own. Each row passes
 * the item to its callback and then calls hideModalSheetCallback, so the caller both acts on the
 * item and closes the sheet. Back presses and taps on the scrim do not dismiss the sheet.
 */
package io.norvaza.phonecoreui.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreui.R

/**
 * Every branch reads item on each recomposition, so after a callback changes isFavorite or status,
 * the caller must supply the updated item for the sheet to show the change.
 */
@ExperimentalMaterial3Api
@Composable
fun SportEventModalSheet(
    item: SportEventDownload,
    toggleFavoriteCallback: (SportEventDownload) -> Unit,
    downloadCallback: (SportEventDownload) -> Unit,
    hideModalSheetCallback: () -> Unit
) {
    val backgroundColor = colorResource(id = R.color.light_black)
    val scrimColor = colorResource(id = R.color.black_60)
    // Arguments run topStart, topEnd, bottomEnd, bottomStart, so only the two top corners are
    // rounded and the bottom edge stays square against the screen edge.
    val shape = RoundedCornerShape(
        dimensionResource(id = R.dimen.default_rounded_corner_big),
        dimensionResource(id = R.dimen.default_rounded_corner_big),
        0.dp,
        0.dp
    )
    // With both of these set to false, neither a back press nor a tap outside closes the sheet, so
    // the action rows are the intended ways out.
    val properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false, shouldDismissOnClickOutside = false)

    // onDismissRequest uses the same hide callback as the rows, so any dismissal the sheet still
    // reports runs the same caller code.
    ModalBottomSheet(
        onDismissRequest = hideModalSheetCallback,
        shape = shape,
        containerColor = backgroundColor,
        scrimColor = scrimColor,
        // No drag handle above the sheet content
        dragHandle = {},
        properties = properties
    ) {
        // The title is capped at two lines with an ellipsis. The font size takes the dimen's
        // number as sp: a dimen of 18dp becomes 18.sp, which, unlike the dp value, follows the
        // user's font scale.
        Text(
            text = item.title,
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.default_margin),
                top = dimensionResource(id = R.dimen.default_margin_big),
                end = dimensionResource(id = R.dimen.default_margin)
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_big).value.sp,
                fontWeight = FontWeight.W500
            )
        )
        // My list/favorites
        Row(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.default_margin))
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.clickable_area_size))
                              .clickable(
                                  interactionSource = remember { MutableInteractionSource() },
                                  indication = ripple(
                                      color = colorResource(id = R.color.modal_sheet_button_ripple_color)
                                  )
                              ) {
                                  // The callback runs first with the item as currently shown, then
                                  // the sheet is hidden whatever the callback did.
                                  toggleFavoriteCallback(item)
                                  hideModalSheetCallback()
                              },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the label below both branch on isFavorite: true gives the filled star
            // and the remove text, false gives the outlined star and the add text.
            // contentDescription is null because the label beside it carries the meaning.
            Icon(
                painter = painterResource(
                    id = if (item.isFavorite) {
                        R.drawable.ic_star
                    } else {
                        R.drawable.ic_star_border
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.default_margin)),
                tint = colorResource(id = R.color.white)
            )
            Text(
                text = stringResource(
                    id = if (item.isFavorite) {
                        R.string.button_remove_from_my_list
                    } else {
                        R.string.button_add_to_my_list
                    }
                ),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.default_margin)
                ),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.text_small).value.sp
                )
            )
        }
        // Download
        Row(
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.default_margin))
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.clickable_area_size))
                              .clickable(
                                  enabled = item.isAbleToDownload,
                                  interactionSource = remember { MutableInteractionSource() },
                                  indication = ripple(
                                      color = colorResource(id = R.color.modal_sheet_button_ripple_color)
                                  )
                              ) {
                                  // This runs only when item.isAbleToDownload is true. The
                                  // clickable is disabled otherwise, so taps are ignored and no
                                  // ripple shows. Order matches the favorite row: the callback
                                  // first, then hide.
                                  downloadCallback(item)
                                  hideModalSheetCallback()
                              },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon shape follows status and the tint follows isAbleToDownload, independently.
            // A finished download that can't be downloaded again shows the success icon in gray.
            // Any status other than SUCCESS shows the plain download icon.
            Icon(
                painter = painterResource(
                    id = if (item.status == Downloadable.Status.SUCCESS) {
                        R.drawable.ic_downloaded_success
                    } else {
                        R.drawable.ic_download
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.default_margin)),
                tint = colorResource(
                    id = if (item.isAbleToDownload) {
                        R.color.white
                    } else {
                        R.color.gray_disabled
                    }
                )
            )
            // The label uses the same split as the icon: the text comes from whether status is
            // SUCCESS, and the colour from isAbleToDownload. The label and icon therefore always
            // gray out together.
            Text(
                text = stringResource(
                    id = if (item.status == Downloadable.Status.SUCCESS) {
                        R.string.downloaded_message
                    } else {
                        R.string.button_download
                    }
                ),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.default_margin)
                ),
                style = TextStyle(
                    color = colorResource(
                        id = if (item.isAbleToDownload) {
                            R.color.white
                        } else {
                            R.color.gray_disabled
                        }
                    ),
                    fontSize = dimensionResource(R.dimen.text_small).value.sp
                )
            )
        }

    }
}
