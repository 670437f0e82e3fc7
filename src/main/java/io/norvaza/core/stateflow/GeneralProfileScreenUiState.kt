/*
 * Holds the shown profile screen, a fetch flag, an optional error and the active profile id.
 */
package io.norvaza.core.stateflow

import io.norvaza.core.error.DataErrorType

data class GeneralProfileScreenUiState(
    val currentScreen: ProfileScreen,
    val shouldFetchData: Boolean,
    val error: DataErrorType?,
    val activeProfileId: Int
)
