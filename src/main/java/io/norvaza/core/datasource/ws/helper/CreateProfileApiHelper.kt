package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.error.ResponseError
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.request.ProfileRequest
import io.norvaza.data.response.profile.CreateProfileResponse
import java.util.Date

/**
 * Creates a profile for the account behind the token; the response is empty, so no created profile
 * is returned.
 */
class CreateProfileApiHelper(
    private val profileApi: ProfileApi,
    private val token: String,
    private val name: String,
    private val avatarId: Int,
    private val profileType: Profile.ProfileType,
    private val dateOfBirth: Date?
) : ApiHelper<CreateProfileResponse> {

    override suspend fun load(): NetworkResponse<CreateProfileResponse, ResponseError> {
        // The wire value of the profile type is sent, not the enum name. A null date of birth is
        // sent as null; otherwise its day in UTC as yyyy-MM-dd, the form the service answers and
        // ProfileMapper reads back.
        val request = ProfileRequest(
            name,
            avatarId,
            profileType.type,
            dateOfBirth?.let { TimeUtils.getUtcDateString(it, TimeUtils.HYPHENFORMAT) }
        )

        return profileApi.createProfile(token, request)
    }
}
