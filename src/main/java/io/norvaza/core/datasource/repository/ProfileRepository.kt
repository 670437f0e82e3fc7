/*
 * Keeps user profiles in step between a remote profile API and a local profile DAO. Single reads
 * go through CacheLoader with a DAO helper. Edits and deletes hand an API helper and a DAO helper
 * to SmartUpdater, and the full wipe uses ServerUpdater with an API helper only. loadProfiles
 * fetches server and cached lists at the same time, merges them, stores the result and pads the
 * list with a NewProfile placeholder while there are fewer than five profiles. The active id is
 * state inherited from AbsRepository, while the selected id lives only in this instance's memory.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.db.helper.CheckProfileExistenceDaoHelper
import io.norvaza.core.datasource.db.helper.LoadAllProfilesDaoHelper
import io.norvaza.core.datasource.db.helper.LoadSingleProfileDaoHelper
import io.norvaza.core.datasource.db.helper.SaveAllProfilesDaoHelper
import io.norvaza.core.datasource.db.helper.item.DeleteSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.ServerUpdater
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.loaders.toStatefulData
import io.norvaza.core.datasource.mapper.ProfileMapper
import io.norvaza.core.datasource.repository.interfaces.ProfileRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.datasource.ws.helper.AllProfilesApiHelper
import io.norvaza.core.datasource.ws.helper.AvatarsPagingApiHelper
import io.norvaza.core.datasource.ws.helper.DeleteAllProfileInfoApiHelper
import io.norvaza.core.datasource.ws.helper.DeleteProfileApiHelper
import io.norvaza.core.datasource.ws.helper.UpdateProfileApiHelper
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError
import io.norvaza.core.paging3.pagingsource.AvatarsPagingSource
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.profile.AvatarCategory
import io.norvaza.data.entity.profile.BaseProfile
import io.norvaza.data.entity.profile.NewProfile
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.request.ProfileRequest
import io.norvaza.data.response.profile.CreateProfileResponse
import io.norvaza.data.response.profile.ProfileResponse

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ProfileRepository @Inject constructor(
    internal val profileApi: ProfileApi,
    internal val profileDao: ProfileDao,
    sharedPreferenceUtil: SharedPreferenceUtil,
) : AbsRepository(sharedPreferenceUtil), ProfileRepo {

    /**
     * Stays -1 until saveSelectedProfileId runs, so getSelectedProfile called before that looks up
     * id -1.
     */
    private var selectedProfileId: Int = -1

    /**
     * A cold flow: each collector runs the whole sequence again, emitting loading, waiting
     * LOADER_DELAY, then a success with loadProfiles' list. No error state is emitted here because
     * loadProfiles falls back to the cache on an unsuccessful response.
     */
    val allProfilesFlow: Flow<StatefulData<List<BaseProfile>>> = flow {
        emit(StatefulData.loading())
        delay(LOADER_DELAY)
        val loaded = loadProfiles()
        emit(StatefulData.success(loaded))
    }

    override fun getCurrentProfileId(): Int {
        return getActiveProfileId()
    }

    override suspend fun activateProfileId(id: Int) = withContext(Dispatchers.IO) {
        // The id is assigned before getActiveProfile runs, so the returned profile is looked up
        // after the change.
        activeProfileId = id
        getActiveProfile()
    }

    override suspend fun saveSelectedProfileId(id: Int) = withContext(Dispatchers.IO) {
        selectedProfileId = id
        // Returns the stored id as the call's result.
        selectedProfileId
    }

    suspend fun getActiveProfile() = withContext(Dispatchers.IO) {
        // Reads only from the local database, with no network call.
        val loader = CacheLoader(
            daoHelper = LoadSingleProfileDaoHelper(
                profileDao = profileDao, id = getActiveProfileId()
            )
        )
        loader.load()
    }

    override suspend fun getSelectedProfile() = withContext(Dispatchers.IO) {
        val loader = CacheLoader(
            daoHelper = LoadSingleProfileDaoHelper(
                profileDao = profileDao, id = selectedProfileId
            )
        )
        loader.load()
    }

    override suspend fun getProfileById(id: Int) = withContext(Dispatchers.IO) {
        val loader = CacheLoader(
            daoHelper = LoadSingleProfileDaoHelper(profileDao = profileDao, id = id)
        )
        loader.load()
    }

    override suspend fun createProfile(
        name: String,
        avatarId: Int,
        type: Profile.ProfileType,
        dateOfBirth: Date?
    ): StatefulData<Profile> = withContext(Dispatchers.IO) {
        // The bearer token comes from AbsRepository at call time.
        val response = profileApi.createProfile(
            token = getAuthorizationToken(),
            profileRequest = ProfileRequest(
                name = name,
                avatarId = avatarId,
                type = type.type,
                // The day in UTC as yyyy-MM-dd, the form the service answers and ProfileMapper reads.
                dateOfBirth = dateOfBirth?.let { TimeUtils.getUtcDateString(it, TimeUtils.HYPHENFORMAT) }
            )
        )
        // Each response state is re-wrapped so that callers get a Profile instead of the raw
        // response.
        val data = response.toStatefulData()
        when (data.state) {
            State.SUCCESS -> {
                // On success the body is cast to CreateProfileResponse, mapped, and stored locally
                // before it is returned.
                val profile = ProfileMapper.fromRequestToResult(data.data as CreateProfileResponse)
                SaveSingleItemDaoHelper(profileDao).save(profile)
                StatefulData.success(profile)
            }
            State.LOADING -> StatefulData.loading()
            // An error state with no error attached is reported as UnknownError.
            State.ERROR -> StatefulData.error(data.error ?: DataErrorType.UnknownError())
        }
    }

    override suspend fun updateProfile(
        profile: Profile, name: String, avatarId: Int, avatarUrl: String?
    ) = withContext(Dispatchers.IO) {
        // The copy always sets newAvatar, and a null avatarUrl becomes an empty string.
        val updated = profile.copy(
            name = name, newAvatar = Profile.NewAvatar(
                newAvatarId = avatarId, newAvatarUrl = avatarUrl.orEmpty()
            )
        )
        val newAvatar = updated.newAvatar
        when (newAvatar != null) {
            true -> {
                val updater = SmartUpdater(
                    apiHelper = UpdateProfileApiHelper(
                        profileApi = profileApi,
                        token = getAuthorizationToken(),
                        profileId = updated.id,
                        profileName = updated.name,
                        profileAvatarId = newAvatar.newAvatarId
                    ),
                    daoHelper = UpdateSingleItemDaoHelper(profileDao)
                )
                // When the updater returns null, the caller gets the original profile without the
                // new name or avatar.
                updater.update(updated) ?: StatefulData.success(profile)
            }
            else -> StatefulData.success(profile)
        }
    }

    override suspend fun deleteProfile(profile: Profile) = withContext(Dispatchers.IO) {
        // The server call and the local delete both key on profile.id.
        SmartUpdater(
            apiHelper = DeleteProfileApiHelper(
                profileApi = profileApi,
                token = getAuthorizationToken(),
                profileId = profile.id
            ),
            daoHelper = DeleteSingleItemDaoHelper(profileDao)
        ).update(profile)
    }

    suspend fun checkSelectedProfileExistence(id: Int) = withContext(Dispatchers.IO) {
        CacheLoader(CheckProfileExistenceDaoHelper(profileDao = profileDao, id = id)).load()
    }

    /**
     * Runs on the caller's dispatcher and clears server data for the active profile, not the
     * selected one. The updater's result is discarded and the local database is not touched.
     */
    override suspend fun deleteAllProfileInfo() {
        ServerUpdater<Unit>(
            DeleteAllProfileInfoApiHelper(
                profileApi = profileApi,
                token = getAuthorizationToken(),
                profileId = getActiveProfileId(),
            )
        ).update(Unit)
    }


    override suspend fun loadProfilesFromCache(): List<BaseProfile> = withContext(Dispatchers.IO) {
        val cached = LoadAllProfilesDaoHelper(profileDao = profileDao).load()
        // Example: three cached profiles give four items with NewProfile last, and five give five
        // items with no placeholder.
        cached.toMutableList<BaseProfile>().apply {
            if (cached.size < MAX_PROFILES_COUNT) {
                add(NewProfile())
            }
        }.toList()
    }

    override suspend fun loadProfilesFromCacheWithHotFlow(): Flow<List<BaseProfile>> {
        // Emits again on every change to the profile table and applies the same placeholder rule
        // as loadProfilesFromCache.
        return profileDao.getAllProfileFlow().map { cachedProfileList ->
            cachedProfileList.toMutableList<BaseProfile>().apply {
                if (cachedProfileList.size < MAX_PROFILES_COUNT) {
                    add(NewProfile())
                }
            }.toList()
        }
    }

    override suspend fun loadProfiles(): List<BaseProfile> {
        return withContext(Dispatchers.IO) {
            // Both loads start together inside the withContext scope, so the request and the query
            // overlap. The method returns only after both have finished.
            val localDeferred: Deferred<List<Profile>> = async {
                LoadAllProfilesDaoHelper(profileDao = profileDao).load()
            }
            val serverDeferred: Deferred<NetworkResponse<ProfileResponse, ResponseError>> = async {
                AllProfilesApiHelper(
                    profileApi = profileApi,
                    token = getAuthorizationToken()
                ).load()
            }
            val profileResponse = serverDeferred.await()
            val localProfiles = localDeferred.await()
            // Only a Success response replaces the list. Any other NetworkResponse returns the
            // cached profiles unchanged and writes nothing.
            val profiles = when (profileResponse) {
                is NetworkResponse.Success -> {
                    // Example: server profiles 1 and 2, with local profile 2 having
                    // autoStartLiveTvId 7 and local profile 3. The result is 1 with null and 2
                    // with 7, and profile 3 is not in the returned list.
                    val receivedProfiles =
                        ProfileMapper.fromRequestToResult(profileResponse.body).let { profiles ->
                            mergeProfiles(serverData = profiles, localData = localProfiles)
                        }
                    // The merged list is saved, so the next cache read carries the server's names
                    // and avatars.
                    SaveAllProfilesDaoHelper(profileDao = profileDao).save(receivedProfiles)
                    receivedProfiles.toMutableList<BaseProfile>()
                }
                else -> {
                    localProfiles.toMutableList<BaseProfile>()
                }
            }.apply {
                // The placeholder is added only to the returned list and never to what is saved.
                if (size < MAX_PROFILES_COUNT) {
                    add(NewProfile())
                }
            }
            profiles
        }
    }

    override fun loadAvatars(): Flow<PagingData<AvatarCategory>> {
        // The pager calls the factory for each new paging source, so every source reads the
        // authorization token again when it is created.
        return Pager(
            // The first load is one page, like every later one: AvatarsPagingSource turns a page
            // number into an offset from the size of its own first load, so a refresh that resumes
            // at a later page lands on that page only when every load has the same size.
            config = PagingConfig(pageSize = 2, initialLoadSize = 2),
            pagingSourceFactory = {
                AvatarsPagingSource(
                    AvatarsPagingApiHelper(
                        profileApi = profileApi,
                        token = getAuthorizationToken()
                    )
                )
            }
        ).flow
    }

    // Server profiles keep the auto-start live TV id stored locally for the same profile.
    private fun mergeProfiles(
        serverData: List<Profile>, localData: List<Profile>
    ): List<Profile> {
        // Uses a linear search for each server profile. The copy always replaces the server's
        // autoStartLiveTvId, so a profile with no local match ends up with null.
        return serverData.map { current ->
            val existsLocally = localData.find { it.id == current.id }
            current.copy(autoStartLiveTvId = existsLocally?.autoStartLiveTvId)
        }
    }

    companion object {
        /**
         * Milliseconds that allProfilesFlow stays in the loading state before it starts loading.
         */
        private const val LOADER_DELAY = 200L
        /**
         * Caps the list length at which the NewProfile placeholder stops being appended.
         */
        private const val MAX_PROFILES_COUNT = 5
    }
}
