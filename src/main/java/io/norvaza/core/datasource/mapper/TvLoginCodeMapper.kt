/*
 * Copies the code and token from a TV login code response into a TvLoginCodeInfo, with no
 * validation or defaulting of either field.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.user.TvLoginCodeInfo
import io.norvaza.data.response.auth.TvLoginCodeResponse

object TvLoginCodeMapper : Mapper<TvLoginCodeResponse, TvLoginCodeInfo> {

    override fun fromRequestToResult(data: TvLoginCodeResponse) : TvLoginCodeInfo {
        // The response's token is kept beside the code.
        return TvLoginCodeInfo(
            code = data.code,
            token = data.token
        )
    }
}
