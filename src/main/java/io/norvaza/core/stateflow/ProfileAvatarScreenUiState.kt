/*
 * Holds the ProfileScreen recorded as the avatar screen's previous screen.
 */
package io.norvaza.core.stateflow

data class ProfileAvatarScreenUiState(
    val previousScreen: ProfileScreen
)
