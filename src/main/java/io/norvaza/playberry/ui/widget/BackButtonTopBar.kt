/*
 * Draws a full-width top bar row with a back arrow, a title that fills the leftover width, and an
 * optional trial-upgrade button and trailing icon. Text inside the row uses a fixed font merged
 * into the surrounding text style. Most clicks go out through the caller's lambdas. The trial
 * button instead calls the hosting Context when that Context implements TrialButtonListener.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.norvaza.core.interfaces.TrialButtonListener
import io.norvaza.playberry.R

/**
 * The trailing icon shows only when showTrailingIcon is true, and trailingIconRes falls back to
 * R.drawable.clear_recent. When trailingIconEnabled is false, the icon ignores clicks and is
 * tinted gray.
 */
@Composable
fun BackButtonTopBar(
    title: String,
    onBackButtonClick: () -> Unit,
    showTrialButton: Boolean = false,
    showTrailingIcon: Boolean = false,
    trailingIconEnabled: Boolean = true,
    @DrawableRes trailingIconRes: Int = R.drawable.clear_recent,
    onTrailingIconClick: () -> Unit = {}
) {
    // The Context is read during composition, but the TrialButtonListener check waits until the
    // trial button is clicked.
    val context = LocalContext.current
    // The back arrow and the trailing icon share this one remembered source, so both report their
    // press interactions to the same object across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The merge keeps the ambient style and replaces only fontFamily. The color and fontSize
    // passed to the Text calls below still override the merged style.
    CompositionLocalProvider(
        LocalTextStyle provides LocalTextStyle.current.merge(
            TextStyle(
                fontFamily = FontFamily(
                    Font(R.font.product_sans_regular)
                )
            )
        )
    ) {
        // The title's weight(1f) takes all leftover width, so SpaceBetween has almost nothing to
        // spread. The weighted title is what pins the trailing items to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.top_bar_height))
                .padding(
                    horizontal = dimensionResource(R.dimen.default_margin),
                    vertical = 0.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // With indication set to null, tapping the arrow shows no ripple or other visual
            // feedback.
            Icon(
                painter = painterResource(R.drawable.ic_new_arrow_back),
                contentDescription = "back",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.icon_size))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onBackButtonClick() }
                    ),
                tint = colorResource(R.color.white)
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.default_margin)))
            // fontSize reuses a dp dimension's number as sp, so a text_big of 18dp becomes 18.sp.
            // That size then scales with the user's font setting.
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_big).value.sp,
                fontWeight = FontWeight.W400
            )
            // This spacer is always present, so the title keeps a margin before the trailing items
            // even when neither of them is shown.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.default_margin)))
            if (showTrialButton) {
                // clickable comes before border, so the tap area includes the border. This
                // clickable passes no indication, so it keeps the default press feedback, unlike
                // the two icons. If the Context is not a TrialButtonListener, the click does
                // nothing.
                Box(
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                if (context is TrialButtonListener) {
                                    context.onTrialButtonClick()
                                }
                            }
                        )
                        .border(
                            width = dimensionResource(R.dimen.padding_smallest),
                            color = colorResource(R.color.light_red),
                            shape = RoundedCornerShape(dimensionResource(R.dimen.button_rounded_corner))
                        )
                ) {
                    Text(
                        text = stringResource(R.string.trial_account_upgrade),
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.default_margin_normal),
                            vertical = dimensionResource(R.dimen.padding_smallest)
                        ),
                        color = colorResource(R.color.light_red),
                        fontSize = dimensionResource(R.dimen.text_small).value.sp,
                        fontWeight = FontWeight.W500
                    )
                }
                // This gap is added only together with the trial button. If the trailing icon is
                // hidden, the row ends with this spacer plus the horizontal padding.
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.default_margin)))
            }
            if (showTrailingIcon) {
                // This icon has no size modifier, so it takes the painter's own size. It also has
                // no contentDescription, so screen readers get no label for it.
                Icon(
                    painter = painterResource(trailingIconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = trailingIconEnabled,
                            onClick = { onTrailingIconClick() }
                        ),
                    tint = colorResource(
                        if (trailingIconEnabled) R.color.white
                        else R.color.gray
                    )
                )
            }
        }
    }
}
