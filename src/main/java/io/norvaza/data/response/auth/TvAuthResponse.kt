package io.norvaza.data.response.auth

import com.google.gson.annotations.SerializedName

/**
 * encryptedLink is Base64 of the AES/CBC ciphertext of the login link.
 */
data class TvAuthResponse(
    @SerializedName("encrypted_link") val encryptedLink: String
)
