/*
 * Declares profile selection, creation, update and deletion, plus avatar paging and cached profile
 * lists. Profiles are read in three shapes: plain suspend lists, a suspend call that yields a
 * Flow, and paged avatars as Flow<PagingData>. The list loaders return plain values rather than
 * StatefulData, so their callers get no wrapped state to inspect.
 */
package io.norvaza.core.datasource.repository.interfaces

import androidx.paging.PagingData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.profile.AvatarCategory
import io.norvaza.data.entity.profile.BaseProfile
import io.norvaza.data.entity.profile.Profile
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface ProfileRepo {

    suspend fun getSelectedProfile(): StatefulData<Profile>

    suspend fun loadProfiles(): List<BaseProfile>

    fun loadAvatars(): Flow<PagingData<AvatarCategory>>

    suspend fun getProfileById(id: Int): StatefulData<Profile>

    /**
     * dateOfBirth is nullable, so a profile can be created without it.
     */
    suspend fun createProfile(
        name: String,
        avatarId: Int,
        type: Profile.ProfileType,
        dateOfBirth: Date?
    ): StatefulData<Profile>

    suspend fun updateProfile(
        profile: Profile,
        name: String,
        avatarId: Int,
        avatarUrl: String?
    ): StatefulData<Profile>

    suspend fun deleteProfile(profile: Profile): StatefulData<Profile>

    suspend fun activateProfileId(id: Int): StatefulData<Profile>

    suspend fun deleteAllProfileInfo()

    fun getCurrentProfileId(): Int

    /**
     * The suspend call itself returns the Flow, so it must run inside a coroutine before the Flow
     * can be collected.
     */
    suspend fun loadProfilesFromCacheWithHotFlow(): Flow<List<BaseProfile>>

    suspend fun loadProfilesFromCache(): List<BaseProfile>

    suspend fun saveSelectedProfileId(id: Int): Int
}
