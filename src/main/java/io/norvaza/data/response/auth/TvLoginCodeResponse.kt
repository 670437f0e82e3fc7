package io.norvaza.data.response.auth

import com.google.gson.annotations.SerializedName

/**
 * The code shown on the TV and the token that later opens the encrypted link.
 */
data class TvLoginCodeResponse(
    @SerializedName("code") val code: String,
    @SerializedName("token") val token: String
)
