package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.user.TvLoginCodeInfo
import io.norvaza.data.response.auth.TvLoginCodeResponse

object TvLoginCodeMapper : Mapper<TvLoginCodeResponse, TvLoginCodeInfo> {

    override fun fromRequestToResult(data: TvLoginCodeResponse) : TvLoginCodeInfo {
        // The response's token is stored in the sha256 field.
        return TvLoginCodeInfo(
            code = data.code,
            sha256 = data.token
        )
    }
}
