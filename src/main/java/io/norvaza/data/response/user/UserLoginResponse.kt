/*
 * Gson model of the login answer: under data, a token with its type and the service's name, color
 * and two logos.
 */
package io.norvaza.data.response.user

import com.google.gson.annotations.SerializedName

/**
 * color is "#RRGGBB".
 */
data class UserLoginResponse(
    @SerializedName("data") val data: Data?
) {
    /**
     * Any level may be null when its key is missing, so check the token before using it.
     */
    data class Data(
        @SerializedName("token") val token: String?,
        @SerializedName("token_type") val tokenType: String?,
        @SerializedName("service") val service: Service?
    )

    data class Service(
        @SerializedName("name") val name: String?,
        @SerializedName("color") val color: String?,
        @SerializedName("logo_large") val logoLarge: String?,
        @SerializedName("logo_small") val logoSmall: String?
    )
}
