/*
 * Declares the Retrofit user account endpoints: login, device listing and removal, notification
 * token registration and user details. Each is a suspend call returning a NetworkResponse of the
 * body type or ResponseError. The calls other than login take the Authorization token, and none of
 * them sends X-API-PROFILE.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.body.UserLoginBody
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.user.UserDevicesResponse
import io.norvaza.data.response.user.UserLoginResponse
import io.norvaza.data.response.user.UserResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * To handle user info (like devices tokens and login details)
 */
interface UserApi {

    @DELETE("user/devices/{id}")
    suspend fun deleteUserDevice(
        @Header("Authorization") token: String,
        @Path("id") deviceId: Int,
    ): NetworkResponse<EmptyResponse, ResponseError>

    @GET("user/devices")
    suspend fun getUserDevices(
        @Header("Authorization") token: String,
    ): NetworkResponse<UserDevicesResponse, ResponseError>

    @POST("login")
    suspend fun login(
        @Body userLoginBody: UserLoginBody,
    ): NetworkResponse<UserLoginResponse, ResponseError>

    /**
     * Both login calls post a UserLoginBody to the same path without an Authorization header; this
     * one adds device and app identity headers.
     */
    @POST("login")
    suspend fun loginWithDeviceInfo(
        @Header("X-DEVICE-NAME") manufacturer: String,
        @Header("X-DEVICE-MODEL") model: String,
        @Header("X-DEVICE-UUID") androidId: String,
        @Header("X-APP-VERSION") appVersion: String,
        @Header("X-APK-NAME") appName: String,
        @Body userLoginBody: UserLoginBody,
    ): NetworkResponse<UserLoginResponse, ResponseError>

    /**
     * Shares GET user and version V4 with user(). Device defaults to android and device_token
     * carries the notification token, both as query parameters, with an EmptyResponse expected
     * back.
     */
    @Headers("X-API-Version: V4")
    @GET("user")
    suspend fun notificationToken(
        @Header("Authorization") token: String,
        @Query("device") device: String = "android",
        @Query("device_token") notification_token: String,
    ): NetworkResponse<EmptyResponse, ResponseError>

    @Headers("X-API-Version: V4")
    @GET("user")
    suspend fun user(
        @Header("Authorization") token: String,
    ): NetworkResponse<UserResponse, ResponseError>

}
