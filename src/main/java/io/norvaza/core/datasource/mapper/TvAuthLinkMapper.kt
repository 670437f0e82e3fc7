/*
 * Turns a TV auth response into TvAuthInfo whose m3uLink is the response's encrypted link after
 * decryption.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.decryptAES256CBC
import io.norvaza.data.entity.user.TvAuthInfo
import io.norvaza.data.response.auth.TvAuthResponse

class TvAuthLinkMapper(private val token: String) : Mapper<TvAuthResponse, TvAuthInfo> {

    override fun fromRequestToResult(data: TvAuthResponse) : TvAuthInfo {
        // The token given at construction is passed as the decryptor's second argument.
        return decryptAES256CBC(data.encryptedLink, token)
            .let { TvAuthInfo(m3uLink = it) }
    }
}
