/*
 * Renders the bulk-selection bar of the downloads screen: on the left a checkbox and label that
 * both toggle selection of every item, and on the right a delete action. All values are read from
 * DownloadScreenUiState. The row keeps no state of its own and only reports intent through the two
 * callbacks, so the caller must supply an updated state before the checkbox and colours change.
 * Delete accepts taps and is tinted red only while at least one item is selected.
 */
package io.norvaza.downloads.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.brandColor
import io.norvaza.downloads.R
import io.norvaza.downloads.model.DownloadScreenUiState

/**
 * Stateless, so it recomposes whenever a new state is passed in; the modifier parameter is applied
 * only to the outer row.
 */
@Composable
fun SelectRow(
    state: DownloadScreenUiState,
    selectAllCallback: (Boolean) -> Unit,
    deleteCallback: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context supplies the brand colour as an int through the core utility extension, which is
    // used for the checked fill.
    val context = LocalContext.current

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // weight(1f) gives this section all the width the delete section does not use, which
        // pushes delete to the end edge.
        Row(
            modifier = Modifier
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The new checked value passed in is ignored. The toggle is taken from
            // state.isAllSelected, so a partial selection becomes "select all", and only a full
            // selection clears.
            Checkbox(
                checked = state.isAllSelected,
                onCheckedChange = { selectAllCallback(!state.isAllSelected) },
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.default_margin))
                    .size(18.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = Color(context.brandColor),
                    uncheckedColor = colorResource(id = R.color.gray_disabled),
                    checkmarkColor = colorResource(id = R.color.colorPrimary)
                ),
            )

            // The label sends the same inverted value as the checkbox, so tapping the box or the
            // text does the same thing; with 2 of 5 selected, isAllSelected is false and the
            // callback receives true.
            Text(
                text = stringResource(R.string.select_all),
                modifier = Modifier.clickable { selectAllCallback(!state.isAllSelected) },
                style = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = dimensionResource(R.dimen.text_small).value.sp,
                    fontWeight = FontWeight(500),
                )
            )
        }

        // This value switches the clickable on or off; with nothing selected, taps on the delete
        // area do nothing.
        val isAnySelected = state.isAnySelected
        Row(
            modifier = Modifier.clickable(isAnySelected) { deleteCallback.invoke() }
                .padding(end = dimensionResource(R.dimen.default_margin)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No content description is set because the Delete text beside the icon labels the
            // action; the tint follows the same condition as the clickable.
            Image(
                painter = painterResource(id = R.drawable.ic_delete_outline),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.default_margin_big)),
                colorFilter = ColorFilter.tint(
                    colorResource(
                        id = if (state.isAnySelected)
                            R.color.light_red
                        else
                            R.color.gray_disabled
                    )
                )
            )

            // The text colour uses the same condition as the icon tint, so the icon and label
            // always show the same enabled look.
            Text(
                text = stringResource(R.string.delete),
                modifier = Modifier.padding(start = dimensionResource(R.dimen.default_margin_small)),
                style = TextStyle(
                    color = colorResource(
                        id = if (state.isAnySelected)
                            R.color.light_red
                        else
                            R.color.gray_disabled
                    ),
                    fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                    fontWeight = FontWeight(500),
                )
            )
        }
    }
}
