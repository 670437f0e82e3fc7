/*
 * Gson model holding the list of version strings under the "versions" key.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName

data class ChangelogVersionsResponse(
    @SerializedName("versions")
    val versions: List<String>
)
