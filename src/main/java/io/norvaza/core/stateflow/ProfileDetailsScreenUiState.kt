/*
 * Profile details screen state: loading, updated and deleted flags, an optional Profile, and
 * separate id, avatar, name, type and birth-date fields.
 */
package io.norvaza.core.stateflow

import io.norvaza.data.entity.profile.Profile
import java.util.Date

data class ProfileDetailsScreenUiState(
    val isLoading: Boolean,
    val isUpdated: Boolean,
    val isDeleted: Boolean,
    val profile: Profile?,

    val id: Int,
    val avatarId: Int,
    val avatarUrl: String,
    val name: String,
    val type: Profile.ProfileType,
    val dateOfBirth: Date?
)
