/*
 * Reads the domain from a response and gives an empty string when it is null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.response.DomainResponse

object DomainMapper : Mapper<DomainResponse, String> {
    override fun fromRequestToResult(data: DomainResponse): String = data.domain.orEmpty()
}
