/*
 * Shows a full-screen dialog listing app categories as tappable text items, with the current
 * category marked as selected and a close button at the bottom. Tapping an item reports it through
 * onItemClick and then calls onDismissRequest, while the close button only dismisses. Whether the
 * dialog shows comes from the caller's isVisible.
 */
package io.norvaza.phonecoreui.dialog.fullscreen.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import io.norvaza.core.enums.AppCategory
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.base.BaseFullScreenDialog
import io.norvaza.phonecoreui.dialog.fullscreen.components.CloseIconButton
import io.norvaza.phonecoreui.dialog.fullscreen.components.TextItem

@Composable
fun ComposeDropListDialog(
    modifier: Modifier = Modifier,
    itemList: List<AppCategory>,
    onItemClick: (AppCategory) -> Unit,
    onDismissRequest: () -> Unit,
    selectedCategory: AppCategory,
    isTrialAccount: Boolean,
    isVisible: Boolean
) {
    // Categories drawn in the trial colour for trial accounts. The set is rebuilt on each
    // recomposition.
    val premiumAppCategories = setOf(AppCategory.SPORTS_VOD, AppCategory.MY_LIST, AppCategory.RECENT)
    BaseFullScreenDialog(
        modifier = modifier,
        isVisible = isVisible,
        onDismissRequest = onDismissRequest
    ){
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.padding_xxxxxlarge)
            )
        ) {
            // Items keep the caller's list order, so a duplicate appears twice and an empty list
            // shows only the close button.
            itemList.forEach { item ->
                val isSelected = item == selectedCategory
                // For example, RECENT on a trial account gets trial_account_yellow, while RECENT
                // on a full account, or any category outside the set, stays white.
                val colorRes =  if (isTrialAccount &&premiumAppCategories.contains(item)) {
                    colorResource(R.color.trial_account_yellow)
                } else {
                    colorResource(R.color.white)
                }

                TextItem(
                    text = stringResource(item.titleResId),
                    isSelected = isSelected,
                    defaultTextColor = colorRes
                ) {
                    // Reports the choice before dismissing, so the caller learns the new category
                    // before being asked to hide the dialog.
                    onItemClick(item)
                    onDismissRequest()
                }
            }
        }
        // Dismisses without reporting any item.
        CloseIconButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            onClick = onDismissRequest
        )
    }
}
