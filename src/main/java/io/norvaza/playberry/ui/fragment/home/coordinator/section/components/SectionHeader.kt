/*
 * Draws a tappable section title row: the category title followed by a right chevron, both in one
 * color. That color is the trial highlight only when the context is a trial account and the
 * category's trial access type is reported unavailable; otherwise both are white. A tap anywhere
 * on the row passes the same category back through onClick.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator.section.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.category.base.Category
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.playberry.R

@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    category: Category,
    onClick: (Category) -> Unit
) {
    val context = LocalContext.current
    val trialAccount = context.isTrialAccount()
    val isUnavailable = TrialUserHelper.isUnavailable(category.trialAccessType)
    // Categories locked for trial accounts are highlighted
    val textColor = if (trialAccount && isUnavailable) {
        colorResource(R.color.trial_account_yellow)
    } else {
        colorResource(R.color.white)
    }
    // Because clickable comes after height, the tap target is the whole fixed-height row and not
    // just the title text.
    Row(
        modifier = modifier
            .height(dimensionResource(R.dimen.default_margin_big))
            .clickable { onClick(category) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dimension's raw number is reused as sp, so a 14dp resource gives 14.sp, and the text
        // follows the user's font scale.
        Text(
            text = category.title,
            color = textColor,
            fontSize = dimensionResource(R.dimen.text_small).value.sp,
            fontWeight = FontWeight.W400
        )
        // The icon is decorative, so it has no content description, and the shared tint keeps the
        // chevron the same color as the title.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.player_botton_icon_size)),
            tint = textColor
        )
    }
}
