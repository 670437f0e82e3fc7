/*
 * Reduces the feature flag list to a single FeatureFlags value.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.features.FeatureFlags
import io.norvaza.data.response.features.FeatureFlagsResponse

object FeatureFlagsMapper : Mapper<List<FeatureFlagsResponse>, FeatureFlags> {

    /**
     * The news flag defaults to true when no entry is named news or its active value is null.
     */
    override fun fromRequestToResult(data: List<FeatureFlagsResponse>): FeatureFlags =
        FeatureFlags(data.find { it.name == "news" }?.active ?: true)
}
