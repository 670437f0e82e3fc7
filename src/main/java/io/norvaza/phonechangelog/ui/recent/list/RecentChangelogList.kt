/*
 * Shows changelogs in a vertical lazy list where each card gets a random gradient and a version
 * badge. The gradients are made once per change of the list or of the card's pixel size. They are
 * paired with their changelogs, so recomposition keeps the same colors. Each row's status comes
 * from comparing the app version with that changelog's version, and the row's position decides
 * whether NEW is allowed.
 */
package io.norvaza.phonechangelog.ui.recent.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource

import io.norvaza.core.utils.GradientGenerator
import io.norvaza.core.utils.UpdateUtils
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.phonechangelog.R
import io.norvaza.phonechangelog.utils.VersionStatus

import kotlin.Pair

/**
 * These two constants are matched against the result of UpdateUtils.versionCompare in
 * getVersionStatus.
 */
private const val EQUAL = 0
private const val MORE = -1

@Composable
fun RecentChangelogList(
    changelogs: List<ChangelogResponse>,
    appVersion: String,
    onChangelogClick: (Pair<ChangelogResponse, Boolean>) -> Unit,
    modifier: Modifier = Modifier
) {
    val itemSize = dimensionResource(R.dimen.changelog_item_size)
    // The gradient generator takes pixel sizes, so the dimension is converted with the current
    // density.
    val windowSize = with(LocalDensity.current) {
        itemSize.toPx()
    }

    // Each changelog gets its own random gradient sized to the item in pixels
    val generator = remember { GradientGenerator() }
    // The cache is keyed on both the list and the pixel size, so a new list or a density change
    // produces fresh gradients.
    val listWithGradient = remember(changelogs, windowSize) {
        changelogs.map {
            val gradient = generator.generateRandomGradientForMobile(
                width = windowSize,
                height = windowSize
            )
            Pair(it, gradient)
        }
    }

    LazyColumn(
        contentPadding = PaddingValues(bottom = dimensionResource(R.dimen.default_margin_big)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin)),
        modifier = modifier
    ) {
        itemsIndexed(listWithGradient) { index, item ->
            ChangelogItem(
                changelog = item.first,
                onChangelogClick = onChangelogClick,
                versionStatus = getVersionStatus(
                    appVersion = appVersion,
                    changelogVersion = item.first.allFeaturesDescription.versionNumber,
                    index = index
                ),
                isLastItem = index == changelogs.lastIndex,
                itemSize = itemSize,
                gradient = item.second
            )
        }
    }
}

/**
 * A compare result of MORE gives NEW only at index 0, and EQUAL gives NOW at any index. For
 * example, index 2 with a result of -1 gives USUAL.
 */
private fun getVersionStatus(
    appVersion: String,
    changelogVersion: String,
    index: Int,
): VersionStatus {
    return if (index == 0) {
        val status = UpdateUtils.versionCompare(appVersion, changelogVersion)
        when (status) {
            MORE -> VersionStatus.NEW
            EQUAL -> VersionStatus.NOW
            else -> VersionStatus.USUAL
        }
    } else {
        val status = UpdateUtils.versionCompare(appVersion, changelogVersion)
        when (status) {
            EQUAL -> VersionStatus.NOW
            else -> VersionStatus.USUAL
        }
    }
}
