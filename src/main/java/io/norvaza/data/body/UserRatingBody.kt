/*
 * Serializable Gson-mapped holder for one integer, sent under the JSON key rating.
 */
package io.norvaza.data.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserRatingBody(
    @SerializedName("rating")
    val rating: Int
): Serializable
