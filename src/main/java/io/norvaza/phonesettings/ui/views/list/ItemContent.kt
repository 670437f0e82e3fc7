/*
 * Renders one row of the profile settings lazy list, picking the row by the runtime type of
 * items[index]. A Profile whose id equals activeProfileId gets the active item with a small top
 * margin. Other Profiles get the inactive item with a shared-element avatar, and a NewProfile gets
 * the create-profile item. Each row's click handler is built from the captured context, action and
 * view model, and each handler is passed through ifNetworkConnected. Every composer group opened
 * here is closed in reverse order on every path, and tracing start and end are paired.
 */
package io.norvaza.phonesettings.ui.views.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.data.entity.profile.BaseProfile
import io.norvaza.data.entity.profile.NewProfile
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

/**
 * Every input is a constructor val, so different items, a different active id or a different edit
 * mode need a new instance.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class ItemContent(
    private val items: List<BaseProfile>,
    private val activeProfileId: Int,
    private val isEditMode: Boolean,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val context: AbsActivity,
    private val phoneSettingsAction: PhoneSettingsAction,
    private val phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel,
) : (/* scope */LazyItemScope, /* index */Int, /* composer */Composer, /* changed */Int) -> Unit {
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Attaches source information to the composer before any group is opened.
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        // Track which parameters changed so the item can be skipped
        var dirty = if (changed and 0b0110 == 0) changed or (if (composer.changed(scope)) 0b0100 else 0b0010) else changed
        // The index bits follow the same scheme as scope: if the caller left bits 4–5 unset,
        // composer.changed(index) adds 0b00100000 when the index differs, or 0b00010000 when it
        // does not.
        if (changed and 0b00110000 == 0) dirty = dirty or (if (composer.changed(index)) 0b00100000 else 0b00010000)
        // Skips only when the masked bits are exactly 0b10010010 and the composer allows skipping.
        // For example, changed = 0b10010010 already has scope and index bits set, so dirty stays
        // equal to changed, the test passes, and the row's previous output is reused.
        if (dirty and 0b10010011 == 0b10010010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace start and the traceEventEnd at the bottom are guarded by the same check,
            // so they stay paired.
            if (isTraceInProgress())
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            // index must lie in 0 until items.size, or the list lookup throws
            // IndexOutOfBoundsException.
            val item = items[index]
            // This outer group wraps all three branches and is closed after whichever branch ran.
            composer.startReplaceGroup(1302822601)
            if (item is Profile) {
                composer.startReplaceGroup(-1481993175)
                // If no Profile id equals activeProfileId, every Profile row is drawn as inactive.
                if (item.id == activeProfileId) {
                    composer.startReplaceGroup(1302836333)
                    // The avatar falls back to avatarUrl when newAvatar is null or its
                    // newAvatarUrl is null. A tap opens the editor only in edit mode.
                    SettingsActiveProfileItem(
                        avatarUrl = item.newAvatar?.newAvatarUrl ?: item.avatarUrl,
                        name = item.name,
                        isEditMode = isEditMode,
                        onClick = SettingsProfileClick(
                            context,
                            isEditMode,
                            phoneSettingsAction,
                            item
                        ),
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_small, composer, 0)),
                        composer = composer,
                        changed = 0,
                        default = 0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1303788808)
                    // A tap on the inactive row either activates the profile or, in edit mode,
                    // edits it, through ProfileActivateNetworkClick.
                    SettingsInactiveProfileItem(
                        avatarUrl = item.newAvatar?.newAvatarUrl ?: item.avatarUrl,
                        name = item.name,
                        isEditMode = isEditMode,
                        onClick = ProfileActivateNetworkClick(
                            context,
                            isEditMode,
                            phoneSettingsAction,
                            item,
                            phoneSettingsScreenViewModel
                        ),
                        modifier = with(sharedTransitionScope) {
                            // The key is the prefix plus the id, so id 7 gives
                            // "active_profile_avatar7" and each avatar has its own shared-content
                            // state.
                            Modifier.sharedElement(
                                rememberSharedContentState("active_profile_avatar" + item.id, composer, 0),
                                animatedVisibilityScope
                            )
                        }.padding(top = dimensionResource(R.dimen.default_margin, composer, 0)),
                        composer = composer,
                        changed = 0,
                        default = 0
                    )
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            } else if (item is NewProfile) {
                composer.startReplaceGroup(-1481911928)
                SettingsNewProfileItem(
                    onClick = CreateProfileNetworkClick(context, phoneSettingsAction),
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin, composer, 0)),
                    composer = composer,
                    changed = 0,
                    default = 0
                )
                composer.endReplaceGroup()
            } else {
                // Other BaseProfile types draw nothing but still open and close a group, so every
                // branch leaves the group structure balanced.
                composer.startReplaceGroup(1306062131)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            // Closes the trace event opened above when tracing is on.
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
