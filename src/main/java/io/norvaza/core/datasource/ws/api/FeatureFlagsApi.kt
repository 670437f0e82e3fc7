/*
 * Fetches the feature flag list in one GET, authenticating with a PRIVATE-TOKEN header rather than
 * an Authorization header.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.features.FeatureFlagsResponse
import retrofit2.http.GET
import retrofit2.http.Header

interface FeatureFlagsApi{
    @GET("feature_flags")
    suspend fun getFeatureFlags(
        @Header("PRIVATE-TOKEN") token: String
    ): NetworkResponse<List<FeatureFlagsResponse>, ResponseError>
}
