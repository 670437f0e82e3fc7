/*
 * Gson-mapped feature flag whose active value tells whether the named feature is on.
 */
package io.norvaza.data.response.features

import com.google.gson.annotations.SerializedName

data class FeatureFlagsResponse(
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("active") val active: Boolean
)
