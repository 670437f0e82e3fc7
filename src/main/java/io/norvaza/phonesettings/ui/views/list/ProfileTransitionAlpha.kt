package io.norvaza.phonesettings.ui.views.list

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction

/**
 * Alpha of a profile avatar in the settings row: outside edit mode only the item at the active
 * position is fully opaque; in edit mode every avatar is, since each one can be edited.
 */
internal fun PhoneSettingsAction.getProfileTransitionAlphaValue(
    isEditMode: Boolean,
    activeProfileIndex: Int,
    itemPosition: Int
): Float = if (isEditMode || activeProfileIndex == itemPosition) 1f else INACTIVE_PROFILE_ALPHA

private const val INACTIVE_PROFILE_ALPHA = 0.5f
