/*
 * Lists avatars and profiles, creates, updates and deletes profiles, and updates profile settings.
 * None of these methods sends X-API-PROFILE. When a call acts on one profile, its id goes in the
 * path.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.request.ProfileRequest
import io.norvaza.data.request.ProfileSettingsRequest
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.profile.AvatarResponse
import io.norvaza.data.response.profile.CreateProfileResponse
import io.norvaza.data.response.profile.ProfileResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileApi {

    /**
     * Avatars are paged with offset and limit as query parameters.
     */
    @GET("profiles/avatars")
    suspend fun getAvatars(
        @Header("Authorization") token: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<AvatarResponse, ResponseError>

    @GET("profiles")
    suspend fun getProfiles(
        @Header("Authorization") token: String
    ): NetworkResponse<ProfileResponse, ResponseError>

    /**
     * Shares the ProfileRequest body with createProfile. Update targets an existing id in the path
     * and returns an EmptyResponse, while create returns a CreateProfileResponse.
     */
    @PUT("profiles/{profile}")
    suspend fun updateProfile(
        @Header("Authorization") token: String,
        @Path("profile") profileId: Int,
        @Body profileRequest: ProfileRequest
    ): NetworkResponse<EmptyResponse, ResponseError>

    @PUT("profiles/{profile}/settings")
    suspend fun updateProfileSettings(
        @Header("Authorization") token: String,
        @Path("profile") profileId: Int,
        @Body profileSettingsRequest: ProfileSettingsRequest
    ): NetworkResponse<EmptyResponse, ResponseError>

    @POST("profiles")
    suspend fun createProfile(
        @Header("Authorization") token: String,
        @Body profileRequest: ProfileRequest,
    ): NetworkResponse<CreateProfileResponse, ResponseError>

    @DELETE("profiles/{profile}")
    suspend fun deleteProfile(
        @Header("Authorization") token: String,
        @Path("profile") profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Targets the profile's info sub-resource, not the profile itself. It is the only method here
     * that sends X-API-Version: V2.
     */
    @Headers("X-API-Version: V2")
    @DELETE("profiles/{profile}/info")
    suspend fun deleteProfileInfo(
        @Header("Authorization") token: String,
        @Path("profile") profile: Int
    ): NetworkResponse<EmptyResponse, ResponseError>
}
