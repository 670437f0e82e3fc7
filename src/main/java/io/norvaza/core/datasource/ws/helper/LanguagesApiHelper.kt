package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.LanguageResponse

/**
 * Api helper to load list of languages
 *
 * @property infoApi an instance created by retrofit class that has web services (endpoints)
 * methods
 * @property token token to be used to get authorize for the response
 * */
class LanguagesApiHelper(
    private val infoApi: InfoApi,
    private val token: String
) : ApiHelper<LanguageResponse> {
    /**
     * Takes only the token, no profile id, so the request is identical for every profile of the
     * signed-in user.
     */
    override suspend fun load(): NetworkResponse<LanguageResponse, ResponseError> {
        return infoApi.getAllLanguages(token)
    }
}
