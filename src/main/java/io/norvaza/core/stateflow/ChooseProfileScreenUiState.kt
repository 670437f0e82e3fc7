/*
 * Immutable profile picker state: the listed profiles plus loading, offline and edit-mode flags.
 */
package io.norvaza.core.stateflow

import io.norvaza.data.entity.profile.BaseProfile

data class ChooseProfileScreenUiState(
    val isLoading: Boolean,
    val profiles: List<BaseProfile>,
    val isOffline: Boolean,
    val isEditMode: Boolean
)
