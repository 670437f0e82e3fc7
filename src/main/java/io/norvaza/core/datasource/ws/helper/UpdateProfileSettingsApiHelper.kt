/*
 * Sends a profile's audio and category settings to the server, building the request body from the
 * given Profile. The profile id is read from that same object rather than kept as its own field.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.request.ProfileSettingsRequest
import io.norvaza.data.response.base.EmptyResponse

class UpdateProfileSettingsApiHelper(
    private val profileApi: ProfileApi,
    private val token: String,
    private val profile: Profile
) : ApiHelper<EmptyResponse> {

    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        // Inside the with block, id and settings are read from the profile. The qualified this
        // makes token point to this helper's own field.
        return with(profile) {
            // When settings is null, the language and category fields are sent as null. The two
            // flags fall back to false, so a profile with no settings sends them as false instead
            // of leaving them out.
            profileApi.updateProfileSettings(
                this@UpdateProfileSettingsApiHelper.token,
                id,
                ProfileSettingsRequest(
                    defaultAudioLanguage = settings?.defaultAudioLanguage,
                    enabledAudioLanguages = settings?.enabledAudioLanguages,
                    sportEventCategories = settings?.sportEventCategories,
                    liveTvCategories = settings?.liveTvCategories,
                    vodCategories = settings?.vodCategories,
                    isUseAudioFilter = settings?.isUseAudioFilter ?: false,
                    isAutoStartLiveTv = settings?.isAutoStartLiveTv ?: false
                )
            )
        }
    }
}
