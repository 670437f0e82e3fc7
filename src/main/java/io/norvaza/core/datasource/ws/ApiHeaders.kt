/*
 * Holds shared header names and values for web service calls. Constants that contain a colon are
 * whole "Name: value" lines; the others are bare names given values elsewhere, and
 * CLIENT_TYPE_VALUE is the value for CLIENT_TYPE.
 */
package io.norvaza.core.datasource.ws

object ApiHeaders {
    const val CONTENT_TYPE_HEADER = "Content-Type: application/json"
    const val ACCEPT_HEADER = "Accept: application/json"
    const val AUTHORIZATION = "Authorization"
    private const val API_VERSION_HEADER = "X-API-Version"
    const val API_VERSION_2_HEADER = "$API_VERSION_HEADER: V2"
    const val API_VERSION_3_HEADER = "$API_VERSION_HEADER: V3"
    const val API_VERSION_4_HEADER = "$API_VERSION_HEADER: V4"
    const val PROFILE_HEADER = "X-API-PROFILE"
    const val CLIENT_TYPE = "X-Client-Type"
    const val CLIENT_TYPE_VALUE = "app-android"
    const val APP_NAME_HEADER = "X-APK-NAME"
    const val APP_VERSION_HEADER = "X-APP-VERSION"
    const val MANUFACTURER_HEADER = "X-DEVICE-NAME"
    const val MODEL_HEADER = "X-DEVICE-MODEL"
    const val ANDROID_ID_HEADER = "X-DEVICE-UUID"
}
