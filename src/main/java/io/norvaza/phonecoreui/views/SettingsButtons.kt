/*
 * Settings screen rows built with Compose: a navigation entry ending in a chevron, an expandable
 * account section, a clear-cache entry and a logout entry. Each row remembers its own
 * MutableInteractionSource and passes indication = null to clickable, so a tap runs the callback
 * with no ripple. All rows share one layout: a tinted icon sized by default_margin_big, then a
 * label with weight(1f) that takes the leftover width and pushes any trailing icon to the end.
 * Only AccountInfoButton keeps state of its own, an expanded flag that drives both an arrow
 * rotation and whether its detail lines show.
 */
package io.norvaza.phonecoreui.views

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.toUserInfoList
import io.norvaza.data.entity.user.User
import io.norvaza.data.entity.user.UserInfo
import io.norvaza.phonecoreui.R
import java.util.Locale

/**
 * Row where the whole content area runs onClick; the leading icon and label are tinted white and
 * the trailing chevron gray_disabled.
 */
@Composable
fun MainSettingsButton(
    @DrawableRes icon: Int,
    @StringRes text: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps the same interaction source across recompositions instead of creating a new
    // one on every pass.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding is applied before clickable, so the vertical margin sits outside the tappable area;
    // fillMaxSize is chained onto the caller's modifier, so the row expands to whatever
    // constraints its parent allows.
    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(vertical = dimensionResource(R.dimen.default_margin_normal))
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onClick()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.default_margin_big)),
            colorFilter = ColorFilter.tint(colorResource(R.color.white))
        )
        // weight(1f) gives the label all width left after the two fixed-size icons, which keeps
        // the chevron against the end edge.
        Text(
            text = stringResource(text),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_small).value.sp
            ),
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = dimensionResource(R.dimen.default_margin_normal)
                )
        )
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.default_margin_normal)
                )
                .size(dimensionResource(R.dimen.default_margin_big)),
            colorFilter = ColorFilter.tint(colorResource(R.color.gray_disabled))
        )
    }
}

/**
 * Header row that toggles a list of bold label plus value lines; the app version line is always
 * present, and the server line appears only for VIP users.
 */
@Composable
fun AccountInfoButton(
    appVersion: String,
    user: User?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }
    // Keys are localized labels read from the context; each map entry later becomes one UserInfo
    // line.
    val clickInfo = mapOf(
        context.getString(R.string.settings_app_version) to appVersion
    )
    val vipClickInfo = mapOf(
        context.getString(R.string.settings_server) to
                context.getString(R.string.settings_vip_servers)
    )
    // A null user or an onVipServers value that is not true both give false.
    val vipAvailable = user?.onVipServers == true
    // Map plus keeps insertion order, so a VIP user sees the server line before the version line;
    // if both keys resolved to the same text, the version value would replace the server value.
    val infoMap =
        if (vipAvailable) vipClickInfo + clickInfo
        else clickInfo

    // With no user this list is empty, and because vipAvailable is also false, the expanded
    // section shows only the version line.
    val infoList = user?.toUserInfoList(context) ?: emptyList()

    // VIP server and app version entries come first, followed by the user's own info
    val finalInfoList = infoMap
        .map { UserInfo(it.key, it.value) }
        .plus(infoList)

    // Plain remember keeps the flag across recompositions but not across a configuration change,
    // so the section starts collapsed again after one.
    var isExpanded by remember { mutableStateOf(false) }
    // Animates between 0 and 180 degrees over 300 ms whenever the flag flips; a tap during the
    // animation retargets it from the current angle.
    val rotationAngle by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(300),
        label = "rotate animation"
    )
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.default_margin_big))
    ) {
        // Unlike the other rows, this header uses a fixed setting_element_height instead of
        // vertical padding, and only this header toggles the flag, not the detail lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.setting_element_height))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { isExpanded = !isExpanded },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_account),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.default_margin_big)),
                colorFilter = ColorFilter.tint(colorResource(R.color.white))
            )
            Text(
                text = stringResource(R.string.settings_account_info),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.text_small).value.sp
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = dimensionResource(R.dimen.default_margin_normal)
                    )
            )
            // rotate is applied after size, so the arrow turns within its square and points the
            // other way once expanded.
            Image(
                painter = painterResource(R.drawable.ic_expand_more),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.default_margin_normal)
                    )
                    .size(dimensionResource(R.dimen.default_margin_big))
                    .rotate(rotationAngle),
                colorFilter = ColorFilter.tint(colorResource(R.color.gray_disabled))
            )
        }
        // Content grows and shrinks in height, and it leaves composition after the exit animation
        // ends.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column {
                finalInfoList.forEach {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // Only the first character is changed, using Locale.ROOT so the
                                // result does not depend on the device language; for example
                                // "email" becomes "Email:", and an empty title becomes just ":".
                                append(
                                    it.title.replaceFirstChar { char ->
                                        if (char.isLowerCase())
                                            char.titlecase(Locale.ROOT)
                                        else
                                            char.toString()
                                    } + ':'
                                )
                            }
                            // Unstyled space placed outside withStyle, so only the title and colon
                            // are bold.
                            append(" ")
                            // A null content still yields a line, rendered as the bold title
                            // followed by a space.
                            append(it.content ?: "")
                        },
                        style = TextStyle(
                            color = colorResource(R.color.gray_disabled),
                            fontSize = dimensionResource(R.dimen.text_smaller).value.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Same layout and click behavior as MainSettingsButton but with a fixed icon and label and no
 * trailing chevron.
 */
@Composable
fun ClearCacheButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept per instance so the ripple-free click state stays stable while the row stays composed.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(vertical = dimensionResource(R.dimen.default_margin_normal))
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_cached),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.default_margin_big)),
            colorFilter = ColorFilter.tint(colorResource(R.color.white))
        )
        Text(
            text = stringResource(R.string.button_clear_cache),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_small).value.sp
            ),
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = dimensionResource(R.dimen.default_margin_normal)
                )
        )
    }
}

/**
 * The caller's colorRes tints both the icon and the label, so the whole row changes color from one
 * parameter while the layout stays the same as ClearCacheButton.
 */
@Composable
fun LogoutButton(
    @ColorRes colorRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same remembered source and ripple-free click setup as the other rows.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(vertical = dimensionResource(R.dimen.default_margin_normal))
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_logout),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.default_margin_big)),
            colorFilter = ColorFilter.tint(colorResource(colorRes))
        )
        Text(
            text = stringResource(R.string.button_logout),
            style = TextStyle(
                color = colorResource(colorRes),
                fontSize = dimensionResource(R.dimen.text_small).value.sp
            ),
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = dimensionResource(R.dimen.default_margin_normal)
                )
        )
    }
}
