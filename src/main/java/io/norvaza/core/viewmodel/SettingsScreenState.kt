package io.norvaza.core.viewmodel

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.entity.Language
import io.norvaza.data.entity.profile.Profile

/**
 * Represents the state of the Settings screen.
 *
 * @param isLoading Indicates whether the settings are currently being loaded.
 * @param settings The profile settings to be displayed, or null if not available.
 * @param languages The list of available languages for the user to select.
 * @param error Represents the type of data error, or null if there is no error.
 */
data class SettingsScreenState(
    val isLoading: Boolean,
    val settings: Profile.ProfileSettings?,
    val languages: List<Language>,
    val error: DataErrorType?
)
