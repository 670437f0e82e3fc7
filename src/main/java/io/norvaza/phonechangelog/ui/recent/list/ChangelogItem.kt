/*
 * Renders one row of a changelog list in Compose. The row shows a gradient thumbnail with a white
 * label, the version and release date, a description of up to three lines, an optional status
 * badge, a chevron, and a divider between rows. Tapping the row passes the changelog and a flag
 * that is true only for NEW status. The description comes from getChangelogDescription, which uses
 * screen titles when there are any and otherwise falls back to feature title and text pairs. The
 * caller supplies the size, gradient and last-row flag.
 */
package io.norvaza.phonechangelog.ui.recent.list

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import io.norvaza.core.utils.getBrandColor
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.phonechangelog.R
import io.norvaza.phonechangelog.ui.widget.VersionStatusBadge
import io.norvaza.phonechangelog.utils.VersionStatus

/**
 * itemSize sets both the row height and the side of the square thumbnail. isLastItem only controls
 * whether the trailing divider is drawn.
 */
@Composable
fun ChangelogItem(
    changelog: ChangelogResponse,
    onChangelogClick: ((Pair<ChangelogResponse, Boolean>) -> Unit),
    versionStatus: VersionStatus,
    isLastItem: Boolean,
    itemSize: Dp,
    gradient: Brush,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The brand colour is read from the context on each recomposition. It is used only for the
    // badge when the status is neither USUAL nor NEW.
    val brandColor = Color(getBrandColor(context = context))

    // The click is on the outer Column, so the divider padding is also tappable. The Boolean in
    // the pair is true only when versionStatus is VersionStatus.NEW.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorPrimary))
            .clickable(onClick = {
                onChangelogClick(
                    Pair(
                        changelog,
                        versionStatus == VersionStatus.NEW
                    )
                )
            }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This full-width Box of height itemSize lets the badge and chevron be placed over the row
        // with align. TopEnd and CenterEnd are measured against this Box, not against the text
        // column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemSize),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier
                        .size(itemSize)
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.default_rounded_corner)))
                        .background(gradient),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The white label is centred in the thumbnail. Its height and width come from
                    // dimension resources rather than from itemSize.
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .height(dimensionResource(id = R.dimen.changelog_tab_layout_height))
                            .width(dimensionResource(id = R.dimen.changelog_text_container_width))
                            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.small_rounded_corner)))
                            .background(Color.White),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "Change Log",
                            fontSize = dimensionResource(id = R.dimen.text_mini).value.sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily.Default
                        )
                    }
                }

                Column(
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen.default_margin_normal)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The version and release date are joined with " | ". For example, version 2.1
                    // produces "2.1 | " followed by the date text.
                    Text(
                        text = "${changelog.allFeaturesDescription.versionNumber} | ${changelog.allFeaturesDescription.releaseDate}",
                        modifier = Modifier
                            .width(
                                dimensionResource(id = R.dimen.changelog_version_text_width)
                            ),
                        style = TextStyle(
                            color = colorResource(id = R.color.white),
                            fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
                            fontWeight = FontWeight(500),
                            letterSpacing = 0.15.sp
                        )
                    )

                    // Text past three lines is cut off with an ellipsis.
                    Text(
                        text = getChangelogDescription(changelog),
                        modifier = Modifier
                            .width(
                                dimensionResource(id = R.dimen.changelog_description_text_width)
                            )
                            .padding(top = dimensionResource(id = R.dimen.default_margin_ultra_small)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = TextStyle(
                            color = colorResource(id = R.color.grey4),
                            fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
                            letterSpacing = 0.4.sp
                        )
                    )
                }
            }

            // USUAL shows no badge. NEW gets new_changelog_text in system green, and any other
            // status gets now_changelog_text in the brand colour.
            if (versionStatus != VersionStatus.USUAL) {
                VersionStatusBadge(
                    text = stringResource(
                        if (versionStatus == VersionStatus.NEW) {
                            R.string.new_changelog_text
                        } else {
                            R.string.now_changelog_text
                        }
                    ),
                    color = if (versionStatus == VersionStatus.NEW) {
                        colorResource(R.color.system_green)
                    } else {
                        brandColor
                    },
                    modifier = Modifier.align(Alignment.TopEnd)
                )
            }

            // The chevron is decorative (no content description), tinted grey4, and pinned to the
            // vertical centre of the right edge.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.default_margin_big))
                    .align(Alignment.CenterEnd)
                    .padding(start = dimensionResource(id = R.dimen.default_margin_ultra_small)),
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(colorResource(R.color.grey4))
            )
        }
        // Leaving out the divider on the last row avoids a line under the end of the list.
        if (!isLastItem) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.default_margin)),
                color = colorResource(id = R.color.dark_gray),
                thickness = dimensionResource(id = R.dimen.tv_show_download_button_stroke)
            )
        }
    }
}

/**
 * Builds the description text. Screen titles win when descriptionScreens has entries; otherwise it
 * uses the feature list, and an empty feature list gives "".
 */
private fun getChangelogDescription(changelog: ChangelogResponse): String {
    // This counter is captured by whichever fold runs and tracks the element's position, so no
    // separator is added after the last element.
    var index = 0
    return if (changelog.descriptionScreens.isNotEmpty()){
        // map keeps the count, so comparing against descriptionScreens.lastIndex is valid. For
        // example, titles Camera and Battery give "Camera, Battery".
        changelog.descriptionScreens.map { it.title }.fold("") { acc, value ->
            acc + value + if(index++ != changelog.descriptionScreens.lastIndex) ", " else ""
        }
    } else {
        // Each feature becomes "title: feature", separated by single spaces. For example, (A, x)
        // and (B, y) give "A: x B: y".
        changelog.allFeaturesDescription.featuresDescription.fold("") { acc, value ->
            acc + value.title + ": " + value.feature + if(index++ != changelog.allFeaturesDescription.featuresDescription.lastIndex) " " else ""
        }
    }
}
