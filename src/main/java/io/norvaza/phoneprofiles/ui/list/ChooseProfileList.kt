/*
 * Lays out profile tiles in rows of at most two, centred horizontally with a fixed vertical gap
 * between rows. Each entry becomes either an existing-profile tile or an add-profile tile. The
 * edit, offline and trial flags are passed down unchanged, though only the add tile receives the
 * trial flag. A click on an existing profile reports that Profile; the add tile reports only that
 * it was pressed.
 */
package io.norvaza.phoneprofiles.ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import io.norvaza.data.entity.profile.BaseProfile
import io.norvaza.data.entity.profile.NewProfile
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phoneprofiles.R
import io.norvaza.phoneprofiles.ui.list.item.NewProfileItem
import io.norvaza.phoneprofiles.ui.list.item.ProfileItem

/**
 * With two per row, five entries give rows of 2, 2 and 1, and the lone last tile is centred.
 */
private const val MAX_ITEMS_IN_EACH_ROW = 2

@Composable
fun ChooseProfileList(
    profiles: List<BaseProfile>,
    isEditMode: Boolean,
    isOffline: Boolean,
    isTrialAccount: Boolean,
    onProfileClick: (Profile) -> Unit,
    onNewProfileClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    FlowRow(
        modifier = modifier,
        maxItemsInEachRow = MAX_ITEMS_IN_EACH_ROW,
        horizontalArrangement = Arrangement.Center,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.default_margin_big))
    ) {
        // List order sets tile order, filling each row left to right.
        profiles.forEach { profile ->
            when (profile) {
                is Profile ->
                    ProfileItem(
                        profile = profile,
                        isEditMode = isEditMode,
                        isOffline = isOffline,
                        onProfileClick = onProfileClick
                    )

                is NewProfile ->
                    NewProfileItem(
                        isOffline = isOffline,
                        isEditMode = isEditMode,
                        isTrialAccount = isTrialAccount,
                        onNewProfileClick = onNewProfileClick
                    )
            }
        }
    }
}
