/*
 * Loads the list of feature flags for the current token; it takes no profile id, and load()
 * forwards only the token to FeatureFlagsApi, returning its list response as is.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.features.FeatureFlagsResponse

class FeatureFlagsApiHelper(
    private val featureFlagsApi: FeatureFlagsApi,
    private val token: String
) : ApiHelper<List<FeatureFlagsResponse>> {
    override suspend fun load(): NetworkResponse<List<FeatureFlagsResponse>, ResponseError> {
        return featureFlagsApi.getFeatureFlags(token)
    }
}
