package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.DomainApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.DomainResponse

/**
 * @property domainApi an instance created by retrofit class that has web services (endpoints)
 * methods
 * @property domainUrl string url of server used to get domain response
 */
class DomainApiHelper(
    private val domainApi: DomainApi,
    private val domainUrl: String
) : ApiHelper<DomainResponse> {
    /**
     * Sends no token or profile id, only domainUrl, so nothing from a signed-in session is needed
     * to build it.
     */
    override suspend fun load(): NetworkResponse<DomainResponse, ResponseError> {
        return domainApi.getDomain(domainUrl)
    }
}
