/*
 * Immutable create-profile form state: entered name, type, optional birth date and chosen avatar,
 * plus loading and the created profile's id.
 */
package io.norvaza.core.stateflow

import io.norvaza.data.entity.profile.Profile
import java.util.Date

data class CreateProfileScreenUiState(
    val isLoading: Boolean,
    val isCreated: Boolean,
    val createdId: Int,
    val avatarId: Int,
    val avatarUrl: String,
    val name: String,
    val type: Profile.ProfileType,
    val dateOfBirth: Date?,
)
