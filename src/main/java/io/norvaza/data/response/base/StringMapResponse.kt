/*
 * Gson maps a JSON object's id, type and data keys onto this class, where data is a flat
 * string-to-string map and the whole object is Java-serializable.
 */
package io.norvaza.data.response.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StringMapResponse(
    @SerializedName("id")
    var id: Int,
    @SerializedName("type")
    var type: String,
    @SerializedName("data")
    var data: Map<String, String>
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 696969L
    }
}
